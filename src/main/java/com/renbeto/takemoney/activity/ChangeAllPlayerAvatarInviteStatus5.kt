/*
 * Wraps a no-argument lambda; invoke is delegated straight to it.
 */
package com.renbeto.takemoney.activity

class ChangeAllPlayerAvatarInviteStatus5(private val action: () -> Unit) : () -> Unit by action
