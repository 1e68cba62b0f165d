package dialog

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialogs, in the Material style. */
open class AlertDialogBuilder @JvmOverloads constructor(
    context: Context,
    @StyleRes overrideThemeResId: Int = 0,
) : MaterialAlertDialogBuilder(context, overrideThemeResId)
