/*
 * Runtime-visible class annotation that carries a HeaderFooterAdapter subclass.
 */
package com.renbeto.base.anno

import app.recycler.HeaderFooterAdapter
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Adapter(val adapterKCls: KClass<out HeaderFooterAdapter<*, *>>)
