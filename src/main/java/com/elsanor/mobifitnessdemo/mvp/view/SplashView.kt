/*
 * Callbacks that SplashPresenter drives: an error, one required action, or going on to the next
 * screen. UpdateApp carries the update URL from the franchise response.
 */
package com.elsanor.mobifitnessdemo.mvp.view

interface SplashView {
    fun launchNextActivity()

    fun onError(throwable: Throwable)

    fun actionRequired(action: Action)

    sealed class Action {
        object UpdateProfile : Action()
        object SelectFranchise : Action()
        object ShowFranchiseBlockedDialog : Action()
        object SelectClub : Action()
        object RateEvent : Action()
        data class UpdateApp(val url: String) : Action()
    }
}
