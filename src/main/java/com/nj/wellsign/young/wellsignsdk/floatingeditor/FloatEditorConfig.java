/*
 * Holds the layout and view ids that FloatEditorActivity inflates and looks up. The fields are
 * final and package-private, so changing any id needs a new config.
 */
package com.nj.wellsign.young.wellsignsdk.floatingeditor;

/**
 * The floating editor's layout and the ids of its views.
 */
public class FloatEditorConfig {

    /**
     * The layout must contain views with all six ids below. The editor finds each one and sets
     * listeners on it without null checks.
     */
    final int layoutId;
    final int cancelViewId;
    final int submitViewId;
    final int editTextId;
    final int alignLeftId;
    final int alignCenterId;
    final int alignRightId;

    public FloatEditorConfig(int layoutId, int cancelViewId, int submitViewId, int editTextId,
                             int alignLeftId, int alignCenterId, int alignRightId) {
        this.layoutId = layoutId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
        this.alignLeftId = alignLeftId;
        this.alignCenterId = alignCenterId;
        this.alignRightId = alignRightId;
    }
}
