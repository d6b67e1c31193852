/*
 * Keeps the activity most recently resumed, seeded from the context given to init; the moment
 * dialog uses it as its host.
 */
package com.taptap.sdk.base.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context

object TapActivityLifecycleTracker : TapActivityLifecycleCallbacks {
    private lateinit var application: Application

    /** The activity last resumed, or the one the SDK was started with. */
    var resumedActivity: Activity? = null
        private set

    fun init(context: Context) {
        // A context that is not an Activity leaves resumedActivity null until some activity
        // resumes.
        resumedActivity = context as? Activity
        application = context.applicationContext as Application
        // Unregistering first means repeated init calls leave this object registered only once.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Needs init first: application is lateinit and throws until init has set it.
     */
    fun registerActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }
}
