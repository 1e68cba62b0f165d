/*
 * Thin wrapper over Timber. TaggedLogger sends each level to a tagged or untagged Timber tree and
 * checks one process-wide enabled flag before every call. The companion holds that flag, a shared
 * untagged logger and shortcut methods. create sets the flag and plants a DebugTree when logging
 * is on and no tree exists yet.
 */
package logging

import timber.log.Timber

class Logger(val baseTag: String) {

    class TaggedLogger internal constructor(private val tag: String?) {

        /**
         * Timber.tag applies only to the next log call, so the tag is set again for every message.
         */
        private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.asTree()

        fun debug(message: String, vararg args: Any?) {
            if (enabled) tree().d(message, *args)
        }

        fun info(message: String, vararg args: Any?) {
            if (enabled) tree().i(message, *args)
        }

        /**
         * Writes at info level, exactly like info.
         */
        fun log(message: String, vararg args: Any?) {
            if (enabled) tree().i(message, *args)
        }

        fun warn(message: String, vararg args: Any?) {
            if (enabled) tree().w(message, *args)
        }

        fun error(message: String, vararg args: Any?) {
            if (enabled) tree().e(message, *args)
        }

        fun error(throwable: Throwable?, message: String, vararg args: Any?) {
            if (enabled) tree().e(throwable, message, *args)
        }
    }

    companion object {
        /**
         * Volatile so a change made by create is seen on every thread. It starts true, but nothing
         * prints until some Timber tree is planted.
         */
        @Volatile
        private var enabled: Boolean = true

        private val untagged = TaggedLogger(null)

        /**
         * instance and printer both return the same shared untagged logger.
         */
        @JvmStatic
        val instance: TaggedLogger
            get() = untagged

        @JvmStatic
        val printer: TaggedLogger
            get() = untagged

        @JvmStatic
        fun create(enableLogging: Boolean): Logger {
            enabled = enableLogging
            // Planting only when no tree exists keeps repeated calls from adding duplicate
            // DebugTrees. Turning logging off leaves trees planted, and only the flag silences
            // this wrapper.
            if (enableLogging && Timber.treeCount == 0) {
                Timber.plant(Timber.DebugTree())
            }
            return Logger(baseTag = "")
        }

        /**
         * tag, logTag and withTag behave the same, each making a new TaggedLogger.
         */
        @JvmStatic
        fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

        @JvmStatic
        fun logTag(tag: String): TaggedLogger = TaggedLogger(tag)

        @JvmStatic
        fun withTag(tag: String): TaggedLogger = TaggedLogger(tag)

        @JvmStatic
        fun d(message: String, vararg args: Any?) = untagged.debug(message, *args)

        @JvmStatic
        fun debug(message: String, vararg args: Any?) = untagged.debug(message, *args)

        @JvmStatic
        fun info(message: String, vararg args: Any?) = untagged.info(message, *args)

        @JvmStatic
        fun logInfo(message: String) = untagged.info(message)

        @JvmStatic
        fun log(message: String, vararg args: Any?) = untagged.log(message, *args)

        @JvmStatic
        fun e(throwable: Throwable?, message: String, vararg args: Any?) = untagged.error(throwable, message, *args)

        @JvmStatic
        fun error(message: String, vararg args: Any?) = untagged.error(message, *args)

        @JvmStatic
        fun error(throwable: Throwable?, message: String, vararg args: Any?) = untagged.error(throwable, message, *args)
    }
}
