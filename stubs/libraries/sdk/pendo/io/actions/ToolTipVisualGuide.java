// Stands in for the Pendo analytics SDK (sdk.pendo.io), written from this app's callers; it only accepts the calls.
package sdk.pendo.io.actions;

import android.view.View;

import external.sdk.pendo.io.tooltip.ToolTipCallback;

public class ToolTipVisualGuide {

    public static void displayToolTip(ToolTipVisualGuide guide, String guideId, View rootView, String label,
            String text, String segmentJson, boolean primaryFlag, String steps, String metadata,
            boolean secondaryFlag, String extraData, String taskData, String guideJson, String analyticsJson,
            ToolTipCallback dismissCallback) {
    }
}
