package app.render;

public interface Listener {
    /**
     * The only method, so implementations can be written as lambdas.
     */
    void onChanged(Dimensions dimensions);
}
