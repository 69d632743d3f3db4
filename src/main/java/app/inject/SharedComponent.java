package app.inject;

/**
 * The injection component shared with the chart engine; ChartJsonParser keeps it in a static
 * field.
 */
public interface SharedComponent {
}
