/*
 * Captures every argument of one tooltip display call when it is constructed, so that the call can
 * be handed off as a Runnable and made later. The fields are final, so each run uses exactly the
 * values given to the constructor.
 */
package sdk.pendo.io.actions;

import android.view.View;

import external.sdk.pendo.io.tooltip.ToolTipCallback;

/**
 * Carries the arguments for a tooltip and hands them to the guide when run.
 */
public final class ToolTipDispatchRunnable implements Runnable {

    /**
     * The guide instance that the static displayToolTip works on, passed to it explicitly as an
     * argument rather than used as the call's receiver.
     */
    public final ToolTipVisualGuide guide;

    public final String guideId;

    public final View rootView;

    public final String label;

    public final String text;

    public final String segmentJson;

    public final boolean primaryFlag;

    public final String steps;

    public final String metadata;

    public final boolean secondaryFlag;

    public final String extraData;

    public final String taskData;

    public final String guideJson;

    public final String analyticsJson;

    /**
     * Only forwarded to displayToolTip, and this class never invokes it itself.
     */
    public final ToolTipCallback dismissCallback;

    /**
     * Stores each argument unchanged, with no null or value checks, so whatever is passed here
     * reaches displayToolTip as is.
     */
    public ToolTipDispatchRunnable(ToolTipVisualGuide guide, String guideId, View rootView, String label, String text, String segmentJson, boolean primaryFlag, String steps, String metadata, boolean secondaryFlag, String extraData, String taskData, String guideJson, String analyticsJson, ToolTipCallback dismissCallback) {
        this.guide = guide;
        this.guideId = guideId;
        this.rootView = rootView;
        this.label = label;
        this.text = text;
        this.segmentJson = segmentJson;
        this.primaryFlag = primaryFlag;
        this.steps = steps;
        this.metadata = metadata;
        this.secondaryFlag = secondaryFlag;
        this.extraData = extraData;
        this.taskData = taskData;
        this.guideJson = guideJson;
        this.analyticsJson = analyticsJson;
        this.dismissCallback = dismissCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Forwards the fields in constructor parameter order, so calling run twice repeats the
        // display call with identical arguments.
        ToolTipVisualGuide.displayToolTip(this.guide, this.guideId, this.rootView, this.label, this.text, this.segmentJson, this.primaryFlag, this.steps, this.metadata, this.secondaryFlag, this.extraData, this.taskData, this.guideJson, this.analyticsJson, this.dismissCallback);
    }
}
