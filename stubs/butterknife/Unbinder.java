// Stand-in for ButterKnife's Unbinder: what ButterKnife.bind returns, to clear the bindings.
package butterknife;

public interface Unbinder {
    void unbind();
}
