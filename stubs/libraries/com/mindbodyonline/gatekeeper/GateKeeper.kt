// Stands in for Mindbody's gatekeeper permission library (com.mindbodyonline.gatekeeper), written from this app's callers.
package com.mindbodyonline.gatekeeper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.savedstate.SavedStateRegistryOwner
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests Android runtime permissions and reports each answer as a [PermissionResult] on a
 * LiveData kept per tag (the simple class name of the screen asking).
 */
object GateKeeper {

    private const val KEY_PREFIX = "com.mindbodyonline.gatekeeper.request."
    private const val STATE_REQUESTED = "com.mindbodyonline.gatekeeper.REQUESTED"

    private val launchers = ConcurrentHashMap<String, ActivityResultLauncher<Array<String>>>()
    private val activities = ConcurrentHashMap<String, Activity>()
    private val requested = ConcurrentHashMap<String, MutableSet<String>>()
    private val liveData = ConcurrentHashMap<String, MutableLiveData<PermissionResult>>()

    /**
     * Registers the permission launcher of [tag] on [activity]'s result registry; it is removed
     * when [lifecycleOwner] is destroyed. [stateOwner] keeps the permissions already asked for
     * across recreation (a denied permission asked before without rationale means blocked).
     */
    fun register(
        activity: ComponentActivity,
        tag: String,
        lifecycleOwner: LifecycleOwner,
        stateOwner: SavedStateRegistryOwner,
    ) {
        val registry = stateOwner.savedStateRegistry
        registry.consumeRestoredStateForKey(STATE_REQUESTED + tag)
            ?.getStringArrayList(STATE_REQUESTED)
            ?.let { requested.getOrPut(tag) { ConcurrentHashMap.newKeySet() }.addAll(it) }
        if (registry.getSavedStateProvider(STATE_REQUESTED + tag) == null) {
            registry.registerSavedStateProvider(STATE_REQUESTED + tag) {
                android.os.Bundle().apply {
                    putStringArrayList(STATE_REQUESTED, ArrayList(requested[tag].orEmpty()))
                }
            }
        }
        launchers.remove(tag)?.unregister()
        activities[tag] = activity
        launchers[tag] = activity.activityResultRegistry.register(
            KEY_PREFIX + tag,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { answers -> onAnswers(tag, answers) }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launchers.remove(tag)?.unregister()
                activities.remove(tag)
                registry.unregisterSavedStateProvider(STATE_REQUESTED + tag)
            }
        })
    }

    fun registerPermissionCallbacks(
        activity: ComponentActivity,
        tag: String,
        lifecycleOwner: LifecycleOwner,
        stateOwner: SavedStateRegistryOwner,
    ) = register(activity, tag, lifecycleOwner, stateOwner)

    /** Makes the results of [tag] observable through [getPermissionLiveData] while [lifecycleOwner] lives. */
    fun attach(activity: ComponentActivity, tag: String, lifecycleOwner: LifecycleOwner) {
        activities[tag] = activity
        liveData.getOrPut(tag) { MutableLiveData() }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                liveData.remove(tag)
            }
        })
    }

    fun registerPermissionResults(activity: ComponentActivity, tag: String, lifecycleOwner: LifecycleOwner) =
        attach(activity, tag, lifecycleOwner)

    fun getPermissionLiveData(): Map<String, LiveData<PermissionResult>> = liveData

    fun permissionLiveData(): Map<String, LiveData<PermissionResult>> = getPermissionLiveData()

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermission(fragment: Fragment, permission: String): Boolean =
        fragment.context?.let { hasPermission(it, permission) } ?: false

    /**
     * Asks for the permission of [request] (first) from [fragment]; when the system says a
     * rationale is due, the rationale text (second) is shown in a dialog first.
     */
    fun requestPermission(fragment: Fragment, request: Pair<String, String?>) {
        val activity = fragment.activity ?: return
        val (permission, rationale) = request
        requestPermission(activity, fragment.javaClass.simpleName, permission) { asked, proceed ->
            if (rationale.isNullOrBlank()) {
                proceed(arrayOf(asked))
            } else {
                AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ -> proceed(arrayOf(asked)) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * Asks for [permission] from [activity]; when a rationale is due, [rationale] is called with the
     * permission and a function that goes on with the request.
     */
    fun requestPermission(
        activity: ComponentActivity,
        permission: String,
        rationale: (String, (Array<String>) -> Unit) -> Unit,
    ) = requestPermission(activity, activity.javaClass.simpleName, permission, rationale)

    private fun requestPermission(
        activity: Activity,
        tag: String,
        permission: String,
        rationale: (String, (Array<String>) -> Unit) -> Unit,
    ) {
        if (hasPermission(activity, permission)) {
            post(tag, PermissionResult(permission, PermissionStatus.GrantedStatus(permission)))
            return
        }
        val launch: (Array<String>) -> Unit = { permissions ->
            val launcher = launchers[tag]
                ?: throw IllegalStateException("GateKeeper.register was not called for $tag")
            requested.getOrPut(tag) { ConcurrentHashMap.newKeySet() }.addAll(permissions)
            launcher.launch(permissions)
        }
        val askedBefore = requested[tag]?.contains(permission) == true
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            rationale(permission, launch)
        } else if (askedBefore) {
            post(tag, PermissionResult(permission, PermissionStatus.BlockedStatus(permission)))
        } else {
            launch(arrayOf(permission))
        }
    }

    private fun onAnswers(tag: String, answers: Map<String, Boolean>) {
        val activity = activities[tag]
        answers.forEach { (permission, granted) ->
            val status = when {
                granted -> PermissionStatus.GrantedStatus(permission)
                activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                    PermissionStatus.DeniedStatus(permission)
                activity != null -> PermissionStatus.BlockedStatus(permission)
                else -> PermissionStatus.DeniedStatus(permission)
            }
            post(tag, PermissionResult(permission, status))
        }
    }

    private fun post(tag: String, result: PermissionResult) {
        liveData[tag]?.postValue(result)
    }
}
