/*
 * Holds the attached view, which is null before attachView and after detachView, so subclasses
 * must check it.
 */
package com.elsanor.mobifitnessdemo.mvp.presenter

abstract class MvpPresenter<V> {
    protected var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
