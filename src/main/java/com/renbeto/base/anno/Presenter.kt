/*
 * Runtime-visible class annotation that carries a ViewBinder class for some BaseView.
 */
package com.renbeto.base.anno

import app.mvp.BaseView
import app.mvp.ViewBinder
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Presenter(val presenterCls: KClass<out ViewBinder<out BaseView>>)
