package com.renbeto.common.entity.request

/** The system tips request carries no parameters. */
class SystemPromptRequest
