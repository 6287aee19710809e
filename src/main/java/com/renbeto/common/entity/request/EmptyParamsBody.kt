package com.renbeto.common.entity.request

/** Placeholder body for requests that carry no parameters. */
class EmptyParamsBody
