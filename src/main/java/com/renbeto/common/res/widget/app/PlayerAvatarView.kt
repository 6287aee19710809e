/*
 * Renders one player seat: an avatar with a nickname, a background ring, quit, winner and
 * first-hand markers, and a countdown ring. Callers switch the seat between join, invite and
 * occupied looks through showJoinState, showInviteState and showPlayerState, and each of these
 * first clears the markers through resetIcons. startCountDown runs two animators together: a
 * looping rotation of the highlight image, and a one-shot progress animator that drives the Lottie
 * countdown and reports the outcome through responseAction. cancelAnimations stops both, and it
 * also runs on detach, so a removed seat leaves no animator running.
 */
package com.renbeto.common.res.widget.app

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.crownvip88.pro.R.dimen as DimenIds
import com.crownvip88.pro.R.drawable as DrawableIds
import com.crownvip88.pro.R.layout as LayoutIds
import app.ui.ids.ResourceIds
import com.crownvip88.pro.R.string as StringIds
import app.ui.ids.widget.animation.AvatarRotationListener
import app.settings.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.renbeto.common.res.widget.roundimgview.RoundedImageView

class PlayerAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarBgView: ImageView
    val avatarIconView: ImageView
    private val nicknameView: TextView
    private val winnerIconView: LottieAnimationView
    private val quitIconView: ImageView
    private val countDownView: LottieAnimationView
    private val firstHandFlagView: ImageView
    private val countDownHighLightView: ImageView
    /**
     * Not cleared by cancelAnimations, unlike rotationAnimator, so later calls can still reset the
     * countdown ring through it.
     */
    private var progressAnimator: Animator? = null
    private var rotationAnimator: Animator? = null

    /**
     * Child views are resolved once here and sized from the player_avatar_size dimension so that
     * the rings line up around the avatar; the seat then starts in the join state.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_player_avatar_views, this)
        avatarIconView = findViewCached(ResourceIds.layout_player_avatar_iv) as RoundedImageView
        nicknameView = findViewCached(ResourceIds.layout_player_nickname_tv) as TextView
        winnerIconView = findViewCached(ResourceIds.layout_player_winner_icon_iv) as LottieAnimationView
        quitIconView = findViewCached(ResourceIds.layout_player_quit_icon_iv) as ImageView
        avatarBgView = findViewCached(ResourceIds.layout_player_avatar_bg_iv) as ImageView
        countDownView =
            findViewCached(ResourceIds.layout_player_avatar_count_down_time_view) as LottieAnimationView
        firstHandFlagView = findViewCached(ResourceIds.layout_player_first_hand_flag_iv) as ImageView

        countDownHighLightView = findViewCached(ResourceIds.layout_player_count_down_high_light_iv) as ImageView
        // Stays hidden until startCountDown makes it visible.
        countDownHighLightView.visibility = View.GONE

        // Example at density 3 with a size of 120px: the background becomes 120 + 18 = 138px
        // square, the countdown stays 120px, the highlight gets 120 + 45 = 165px and the quit icon
        // copies the background's 138px.
        val size = context.resources.getDimensionPixelSize(DimenIds.player_avatar_size)
        avatarBgView.layoutParams.height =
            size + 6f.dpToPx().toInt()
        avatarBgView.layoutParams.width = avatarBgView.layoutParams.height
        countDownView.layoutParams.height = size
        countDownView.layoutParams.width = countDownView.layoutParams.height

        countDownHighLightView.layoutParams.width =
            size + 15f.dpToPx().toInt()
        countDownHighLightView.layoutParams.height =
            countDownHighLightView.layoutParams.width

        quitIconView.layoutParams.width = avatarBgView.layoutParams.width
        quitIconView.layoutParams.height = quitIconView.layoutParams.width
        showJoinState()
    }

    /**
     * duration is in whole seconds, because the progress animator runs 1000 ms per unit.
     * delayInvite is the second at which the seat gives up early, and values below 1 disable that
     * early exit.
     */
    fun startCountDown(
        duration: Int,
        delayInvite: Int,
        animatorListener: Animator.AnimatorListener,
        responseAction: (Boolean, PlayerAvatarView) -> Unit,
        updateProgressAction: (Float) -> Unit
    ) {
        this.countDownHighLightView.visibility = View.VISIBLE
        // Each 2 s cycle turns the highlight two full turns, and the cycle repeats until
        // cancelAnimations cancels it.
        rotationAnimator =
            ObjectAnimator.ofFloat(
                this.countDownHighLightView, "rotation", 0f, 180f, 360f, 540f, 720f
            ).apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                this.duration = 2_000L
                addListener(AvatarRotationListener(this@PlayerAvatarView.countDownHighLightView))
            }
        rotationAnimator!!.start()

        progressAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    countDownView.progress = progress
                    // Progress is mapped back to elapsed whole seconds, truncating: with duration
                    // 10, progress 0.37 gives curTime 3.
                    val curTime = (progress * duration).toInt()
                    // With delayInvite 3 and duration 10, this fires on the first frame whose
                    // progress is at or above 0.3 and reports false. It cannot fire once curTime
                    // reaches duration, so at the end the timeout branch below applies instead.
                    if (delayInvite in 1..curTime && curTime < duration) {
                        cancelAnimations()
                        responseAction(false, this@PlayerAvatarView)
                    }
                    // The timeout reports true. With duration 0, curTime is 0 on the first update,
                    // so this fires at once.
                    if (curTime >= duration) {
                        cancelAnimations()
                        responseAction(true, this@PlayerAvatarView)
                    }
                    // Still called on the frame that cancelled the animators, so the caller also
                    // receives that last progress value.
                    updateProgressAction(progress)
                }
                setDuration(1_000L * duration) // Set the duration of the animation
                // This listener also gets the cancel and end callbacks that cancelAnimations
                // triggers from inside the update listener.
                addListener(animatorListener)
                start()
            }
    }

    /**
     * Can be called repeatedly or before any countdown: each animator is null-checked and
     * cancelled only while running, and the ring is reset to empty whenever a progress animator
     * exists.
     */
    fun cancelAnimations() {
        progressAnimator?.apply {
            if (isRunning) {
                cancel()
            }
            countDownView.progress = 0f
        }

        rotationAnimator?.apply {
            if (isRunning) {
                cancel()
            }
            // Cleared so that the next startCountDown builds a fresh rotation animator.
            rotationAnimator = null
        }
    }

    fun showQuitIcon() {
        this.quitIconView.visibility = View.VISIBLE
    }

    /**
     * The winner icon becomes INVISIBLE and so keeps its layout space, while the quit icon and
     * first-hand flag become GONE.
     */
    fun resetIcons() {
        this.quitIconView.visibility = View.GONE
        this.winnerIconView.visibility = View.INVISIBLE
        this.firstHandFlagView.visibility = View.GONE
    }

    fun showFirstHandFlag() {
        this.firstHandFlagView.visibility = View.VISIBLE
    }

    /**
     * Leaves any click listener set by an earlier showInviteState in place.
     */
    fun showJoinState() {
        resetIcons()
        this.avatarBgView.setImageResource(
            DrawableIds.sel_drawable_join_game_op
        )
        // Resource 0 clears any avatar left from an occupied seat.
        this.avatarIconView.setImageResource(0)
        this.nicknameView.setBackgroundResource(
            DrawableIds.ic_player_name_wait_join_black_bg
        )
        this.nicknameView.text =
            this.nicknameView.context.getString(StringIds.act_teen_patti_game_sit)
    }

    fun showWinner() {
        this.winnerIconView.apply {
            visibility = View.VISIBLE
            playAnimation()
            // Set after playback starts; the cap stops the Lottie animation at 90% of its length.
            setMaxProgress(0.9f)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    fun showInviteState(clickAction: () -> Unit) {
        resetIcons()
        this.avatarBgView.setImageResource(
            DrawableIds.sel_drawable_invite_game_op
        )
        this.avatarIconView.setImageResource(0)
        this.nicknameView.setBackgroundResource(
            DrawableIds.ic_player_name_wait_join_black_bg
        )
        this.nicknameView.text =
            this.nicknameView.context.getString(StringIds.act_teen_patti_game_invite)
        // The whole seat becomes the click target for the invite action.
        this.setOnClickListener(ClickListener(clickAction))
    }

    fun showPlayerState(name: String, avatarResId: Int) {
        resetIcons()
        this.avatarBgView.setImageResource(
            DrawableIds.ic_player_avatar_bg
        )
        this.avatarIconView.setImageResource(avatarResId)
        this.nicknameView.setBackgroundResource(
            DrawableIds.ic_patti_game_player_name_bg
        )

        this.nicknameView.text = name
        // Removes the invite action, so clicking an occupied seat does nothing.
        this.setOnClickListener(null)
    }

    /**
     * Created on the first lookup and keyed by view id, so each child is searched for once. A null
     * result is stored but looked up again next time, because it reads the same as a missing
     * entry.
     */
    private var viewCache: HashMap<Int, View>? = null
    fun findViewCached(id: Int): View? {

        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
