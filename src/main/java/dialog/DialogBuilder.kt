package dialog

import android.content.Context
import androidx.annotation.StyleRes

/** An [AlertDialogBuilder] with a theme of its own. */
class DialogBuilder(context: Context, @StyleRes overrideThemeResId: Int) : AlertDialogBuilder(context, overrideThemeResId)
