/*
 * Drives the Play in-app review flow for numbered prompt types and records in MmkvStore which
 * prompt keys have been completed. setFairyUiReviewMode checks the activity and the stored flag,
 * requestReview asks ReviewManager for a ReviewInfo, and onReviewFlowRequested launches the flow
 * on the current activity. A volatile flag blocks overlapping requests: requestReview sets it, and
 * the failure paths, completion and success each clear it. Only the success listener marks the
 * prompt's key as shown.
 */
package com.prirato.sdk.core.offerwall

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.Task
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.strings.StringLookup

object ReviewHelper {

    /**
     * This is cleared on every exit path of the flow, so a new request can start afterwards.
     */
    @Volatile
    private var isReviewRequestInProgress = false
    private fun onReviewFlowRequested(
        reviewManager: ReviewManager,
        promptType: Int,
        reviewInfoTask: Task<ReviewInfo>,
    ) {
        if (reviewInfoTask.isSuccessful) {
            Logger2.log(StringLookup.lookup(""))

            val reviewInfo: ReviewInfo = reviewInfoTask.result
            // The flow launches on the activity held by BaseApplication's current reference, which
            // may differ from the one passed to requestReview.
            val activity = BaseApplication.getCurrentActivityRef().get()

            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                isReviewRequestInProgress = false
                Logger2.log(StringLookup.lookup(""))
                return
            }
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            // The completion, failure and success listeners all clear the in-progress flag, so
            // whichever runs first frees the next request.
            flow.addOnCompleteListener { task: Task<Void?> ->
                onReviewFlowComplete(task)
            }
            flow.addOnFailureListener(
                ReviewFailureListener()
            )
            flow.addOnSuccessListener(
                ReviewSuccessListener(promptType)
            )
        } else {
            Logger2.log(StringLookup.lookup("") + reviewInfoTask.exception)
            isReviewRequestInProgress = false
        }
    }

    private class ReviewSuccessListener(private val promptType: Int): OnSuccessListener<Void?> {
        override fun onSuccess(aVoid: Void?) {
            Logger2.log(StringLookup.lookup(""))
            EventLogger.logEvent(StringLookup.lookup(""))
            // The flag is written as a raw boolean, which getBoolean reads back through decodeBool
            // because no string is stored under the key.
            markPromptShown(promptType)
            isReviewRequestInProgress = false
        }

    }

    private class ReviewFailureListener: OnFailureListener {
        override fun onFailure(ex: Exception) {
            Logger2.log(StringLookup.lookup("") + ex)
            isReviewRequestInProgress = false
        }

    }

    private fun onReviewFlowComplete(task: Task<Void?>) {
        Logger2.log(StringLookup.lookup(""))
        isReviewRequestInProgress = false
    }

    fun getPromptKey(promptType: Int): String? {
        // Types 2 and 3 share one key, so completing either suppresses both, and any other type
        // maps to null.
        return when (promptType) {
            1 -> StringLookup.lookup("")
            2, 3 -> StringLookup.lookup("")
            else -> null
        }
    }

    fun requestReview(activity: Activity, promptType: Int) {
        // While a request is in flight, this returns silently and the caller gets no signal.
        if (isReviewRequestInProgress) {
            return
        }

        isReviewRequestInProgress = true

        Logger2.log(StringLookup.lookup(""))
        EventLogger.logEvent(StringLookup.lookup(""))

        val reviewManager = ReviewManagerFactory.create(activity.applicationContext)
        val reviewInfoTask = reviewManager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { task ->
            onReviewFlowRequested(reviewManager, promptType, task)
        }
    }

    fun shouldShowPrompt(promptType: Int): Boolean? {
        val promptKey = getPromptKey(promptType)
        // The result is null for unmapped types, true while the key's flag is unset, and false
        // once it is marked.
        return promptKey?.let { !MmkvStore.getBoolean(it, false) }
    }

    private fun markPromptShown(promptType: Int) {
        val promptKey = getPromptKey(promptType)
        promptKey?.let { MmkvStore.encodeBoolean(it, true) }
    }

    fun setFairyUiReviewMode(activity: Activity?, salt: Int) {
        Logger2.log(StringLookup.lookup("") + salt)

        // An unusable activity is rejected here, before the in-progress flag is touched.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Prompt types without a stored key (null) still request a review.
        val shouldShowPrompt = shouldShowPrompt(salt)
        if (shouldShowPrompt != false) {
            Logger2.log(StringLookup.lookup("") + salt)

            requestReview(activity, salt)
        }
    }
}
