// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package external.sdk.pendo.io.tooltip;

public interface ToolTipCallback {
}
