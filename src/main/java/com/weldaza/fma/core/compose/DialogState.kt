/*
 * Visibility state plus the dialog content; showDialog stores the content, then makes it visible.
 */
package com.weldaza.fma.core.compose

class DialogState : VisibilityState() {
    var dialogType: DialogMessage? = null
        private set

    fun showDialog(dialogType: DialogMessage) {
        this.dialogType = dialogType
        super.show()
    }
}
