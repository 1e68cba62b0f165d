package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorReporter {
    /** Records a non-fatal, user-visible error. */
    @JvmStatic
    fun report(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
