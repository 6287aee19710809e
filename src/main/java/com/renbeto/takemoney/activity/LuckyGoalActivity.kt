/*
 * Runs the lucky goal game screen, where a football bounces while a round is ready and then flies
 * along a curve to the bar or to the number label that matches each new result. The base activity
 * drives it through onTimeUpdate, updateLatestResult, resetHistory and onBatchChanged. The
 * shootReady and awaitingFirst flags decide whether a result is highlighted, and whether it is
 * animated or simply placed. onSettingsChanged builds the number labels into goal and miss rows
 * and posts GoalFieldPositionRunnable to work out where the ball goes for each number. Sounds go
 * through the inherited mediaPlayer via playSound.
 */
package com.renbeto.takemoney.activity

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.dpToPx
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import app.takemoney.listeners.GoalAnimationEndListener
import app.takemoney.listeners.GoalFieldPositionRunnable
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.WrapPointFImageView
import com.renbeto.common.res.widget.anim.BezierPointEvaluator
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter
import util.ext.ImageLoader

@Presenter(
    presenterCls = ProductInfoPresenter::class
)
class LuckyGoalActivity : BaseLuckyGameActivity(){

    private lateinit var shootAdapter: ProductSettingsAdapter
    /**
     * Nullable until initView runs; selectableAdapter and onSettingsChanged read it through safe
     * calls.
     */
    private var numbersAdapter: SelectableProductSettingsAdapter? = null

    /**
     * Created in initView; cancelBounce and onTimeUpdate read it, so they must not run before
     * initView.
     */
    private lateinit var bounceAnimator: ObjectAnimator

    private lateinit var missContainer: LinearLayout
    private lateinit var goalContainer: LinearLayout

    private lateinit var barView: TextView
    /**
     * Labels added by onSettingsChanged, which findViewForResult searches by text and
     * resetSelection clears.
     */
    private val numberViews = ArrayList<View>()

    // Football x position per result number, filled once the field has been laid out
    val positionByNumber = HashMap<String, Float>()

    private lateinit var footballView: ImageView
    private lateinit var fieldView: ImageView

    /**
     * Last isReady flag from onTimeUpdate; showResult highlights a label only while this is false.
     */
    private var shootReady = false
    private var resultPending = false
    /**
     * True until the first result or a batch change; while true, a result is placed at once
     * instead of animated.
     */
    private var awaitingFirst = true
    /**
     * Set from outside this class; onDestroy removes it from footballView's callback queue.
     */
    var pendingPlacer: FootballPlacer? = null

    private lateinit var recentNumberView: TextView
    private lateinit var recentDescView: TextView

    override val contentLayoutId: Int get() = R.layout.activity_lucky_goal

    override fun onStop() {
        super.onStop()

        cancelBounce()
    }

    override fun createPreBatchView(parent: ViewGroup): View = LayoutInflater.from(this).inflate(R.layout.layout_lucky_goal_result, parent, false)

    /**
     * Acts only while the bounce is running, so calling it repeatedly from onStop and
     * updateLatestResult does nothing extra.
     */
    private fun cancelBounce() {
        if (bounceAnimator.isRunning) {
            bounceAnimator.cancel()
            bounceAnimator.end()
        }
    }

    override fun resetHistory() {
        resultPending = true
        resetRecentResult()
    }

    /**
     * Clearing awaitingFirst makes the next result animate; the released check comes first because
     * isPlaying on a released MediaPlayer throws IllegalStateException.
     */
    override fun onBatchChanged() {
        awaitingFirst = false
        resetRecentResult()
        if (!isPlayerReleased() && mediaPlayer.isPlaying) mediaPlayer.stop()
    }

    override val singleChooseAdapter: ProductSettingsAdapter get() = shootAdapter

    override val bottomView: View? get() = findViewById<ImageView>(R.id.activity_lucky_goal_clear_iv)

    override val selectableAdapter: SelectableProductSettingsAdapter? get() = numbersAdapter

    override fun onTimeUpdate(countdown: Long, isReady: Boolean, showBall: Boolean) {
        shootReady = isReady
        if (!showBall) {
            footballView.visibility = View.GONE

            return
        }
        if (footballView.visibility == View.GONE) footballView.visibility = View.VISIBLE
        // The preheat sound fires only on the tick where the countdown is exactly 60.
        when (countdown) {
            60L -> playSound(SoundEvent.PreheatSound)
        }

        if (isReady) {
            // The running check makes the selection reset, bounce start and ready sound happen
            // once per ready phase, not on every tick.
            if (!bounceAnimator.isRunning) {
                resetSelection()
                bounceAnimator.start()
                this.playSound(SoundEvent.ReadySound)
            }
        }
    }

    private fun resetSelection() {
        barView.isSelected = false
        for (view in numberViews) view.isSelected = false
    }

    private fun resetRecentResult() {
        recentNumberView.text = "?"
        recentDescView.text = "--"
    }

    override fun updateLatestResult(productResult: ProductResult) {
        resultPending = false
        resetSelection()
        // The ball must stop bouncing before its position is animated toward the target.
        cancelBounce()
        if (awaitingFirst) {
            showResult(productResult)
            awaitingFirst = false

            return
        }
        val resultNumber = productResult.resultNumber
        // An empty result, or one with no matching view, returns without moving the ball.
        if (resultNumber.isEmpty()) return
        val targetView = findViewForResult(productResult) ?: return
        val barHit = resultNumber == barView.text.toString()
        val startX = footballView.x
        val startY = footballView.y
        val parentLayout = targetView.parent as ViewGroup
        val offset = 3f.dpToPx()
        // Label x is relative to its row container, so the row's x is added; the bar's own
        // coordinates are used directly, and both ends are shifted up and left by 3dp.
        val endX = if (barHit) targetView.x - offset else parentLayout.x + targetView.x - offset
        val endY = (if (barHit) targetView.y else parentLayout.y) - offset
        val toLeft = endX < startX
        // The curve's control point lies a fifth beyond the smaller x, on the side of the flight direction
        val baseX = if (toLeft) endX else startX
        val cpOffset = if (toLeft) baseX - baseX / 5 else baseX + baseX / 5
        val control = PointF(cpOffset, (startY + endY) / 2)
        val startPoint = PointF(startX, startY)
        val endPoint = PointF(endX, endY)

        // ObjectAnimator resolves "pointF" to a setPointF setter on the view, which footballView,
        // found as a WrapPointFImageView, is expected to provide.
        val linearPoint = PropertyValuesHolder.ofObject("pointF", BezierPointEvaluator(control), startPoint, endPoint)
        val bounceRotate = PropertyValuesHolder.ofFloat("rotation", 0f, 360f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(footballView, linearPoint, bounceRotate).apply {
            // One second of flight with one full 360-degree spin.
            duration = 1000L
            interpolator = LinearInterpolator()
        }

        // The listener gets the target, the result and the starting coordinates, and handles what
        // happens after the flight lands.
        animator.addListener(GoalAnimationEndListener(this, targetView, productResult, resultNumber, startX, startY))
        animator.start()
    }

    /**
     * The bar is checked first, then the first label whose text equals the result number; null
     * means no match.
     */
    private fun findViewForResult(productResult: ProductResult): View? {
        val resultNumber = productResult.resultNumber
        return if (resultNumber == barView.text.toString()) {
            barView
        } else {
            // The cast holds because onSettingsChanged only adds inflated TextViews to
            // numberViews.
            numberViews.firstOrNull { view -> (view as TextView).text.toString() == resultNumber }
        }
    }

    private fun showResult(productResult: ProductResult) {
        updateRecent(productResult)
        if (!shootReady) {
            val view = findViewForResult(productResult)
            if (view != null) {
                view.isSelected = true
            }
        }
        // A missing entry, or an x of 0f, leaves the ball where it is.
        val positionX = positionByNumber[productResult.resultNumber]
        if (positionX != null) {
            if (positionX != 0f) {
                footballView.visibility = View.VISIBLE
                footballView.x = positionX
            }
        }
    }

    private fun updateRecent(productResult: ProductResult) {
        val resultNumber = productResult.resultNumber
        // An empty result number falls back to the "?" and "--" placeholders.
        if (resultNumber.isEmpty()) {
            resetRecentResult()

            return
        }
        recentNumberView.text = resultNumber
        recentDescView.text = productResult.goalResultTextDesc
    }

    override fun initView(contentView: View) {
        // super.initView runs first; productInfo, used for the shoot adapter below, is then read
        // from the base class.
        super.initView(contentView)

        recentNumberView = findViewById<SuperTextView>(R.id.lucky_goal_result_number_tv)
        recentDescView = findViewById(R.id.lucky_goal_result_text_tv)

        resetRecentResult()

        val shootRecyclerView = findViewById<RecyclerView>(R.id.activity_lucky_goal_shoot_rv)
        shootAdapter = ProductSettingsAdapter(productInfo.productCode)
        // The shoot grid has 3 columns and the numbers grid has 4.
        shootRecyclerView.layoutManager = GridLayoutManager(this, 3)
        shootRecyclerView.adapter = shootAdapter

        val numbersRecyclerView = findViewById<RecyclerView>(R.id.activity_lucky_goal_numbers_rv)
        numbersAdapter = SelectableProductSettingsAdapter()
        numbersRecyclerView.layoutManager = GridLayoutManager(this, 4)
        numbersRecyclerView.adapter = numbersAdapter
        barView = findViewById(R.id.activity_lucky_goal_bar_tv)
        missContainer = findViewById(R.id.activity_lucky_goal_miss_container_layout)
        goalContainer = findViewById(R.id.activity_lucky_goal_goal_container_layout)

        footballView = findViewById<WrapPointFImageView>(R.id.activity_lucky_goal_football_iv)
        fieldView = findViewById(R.id.activity_lucky_goal_football_field_iv)
        val marginLayoutParams = footballView.layoutParams as ViewGroup.MarginLayoutParams
        // The bounce height comes from the ball's bottom margin. A 30px margin gives a
        // translationY of 0, 30, -10 and 0, with the ball squashing to 0.9 and stretching to 1.1.
        val bounceOffset = marginLayoutParams.bottomMargin.toFloat()
        val translateY = PropertyValuesHolder.ofFloat("translationY", 0f, bounceOffset, -bounceOffset / 3, 0f)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f)
        bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(footballView, translateY, scaleX, scaleY).apply {
            duration = 800L
            // -1 is ValueAnimator.INFINITE, so only cancelBounce stops the bounce.
            repeatCount = -1
            interpolator = LinearInterpolator()
        }
        // The ball stays hidden until onTimeUpdate makes it visible.
        footballView.visibility = View.INVISIBLE

        ImageLoader.loadImage(this, "ic_football", footballView)
        ImageLoader.loadImage(this, "ic_football_door", findViewById<ImageView>(R.id.activity_lucky_goal_football_door_iv))
        ImageLoader.loadImage(this, "ic_football_field", fieldView)
    }

    /**
     * Keeps only the goal-shoot groups, in their original order; empty input gives an empty list.
     */
    override fun filterSettings(responseList: List<ProductSettings>): MutableList<ProductSettings> {
        val filtered = ArrayList<ProductSettings>()
        for (group in responseList) {
            if (group.isGoalShootGroup) filtered.add(group)
        }
        return filtered
    }

    override fun onSettingsChanged(settings: List<ProductSettings>) {
        val numbers = numbersAdapter?.itemList
        if (!numbers.isNullOrEmpty()) {
            for (entity in numbers) {
                val specName = entity.specName
                // Numbers 2..6 and "A" count as goals, everything else as a miss
                val parent = if (TextUtils.isDigitsOnly(specName)) {
                    if (specName.toInt() in 2..6) goalContainer else missContainer
                } else {
                    if (specName == "A") goalContainer else missContainer
                }
                val textView = LayoutInflater.from(this).inflate(R.layout.layout_goal_single_text_view, parent, false) as TextView
                textView.text = specName
                parent.addView(textView)
                numberViews.add(textView)
            }
        }
        numbersAdapter?.itemList?.let {
            // Posting to fieldView runs the runnable after the pending layout pass, once the label
            // and field positions are measured.
            fieldView.post(GoalFieldPositionRunnable(this, it))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingPlacer?.let { footballView.removeCallbacks(it) }
    }

    sealed class SoundEvent {
        object ReadySound : SoundEvent()

        object PreheatSound : SoundEvent()

        object HitBarSound : SoundEvent()

        object BingoSound : SoundEvent()

        object MissSound : SoundEvent()
    }

    inner class FootballPlacer(private val targetX: Float, private val targetY: Float) :
        Runnable {
        /**
         * Places the ball at the stored coordinates and resets the scale to 1, which the bounce
         * may have left at a squashed value.
         */
        override fun run() {
            footballView.x = (targetX)
            footballView.y = (targetY)
            footballView.scaleX = (1f)
            footballView.scaleY = (1f)
        }
    }

    fun playSound(event: SoundEvent) {
        // Nothing plays once the player is released or when canPlaySound returns false.
        if (isPlayerReleased()) return
        if  (canPlaySound()) {
            val soundRes = when (event) {
                SoundEvent.ReadySound -> R.raw.audio_football_ready_shoot_bg
                SoundEvent.BingoSound -> R.raw.audio_football_shoot_bingo
                SoundEvent.HitBarSound -> R.raw.audio_football_shoot_hit_bar
                SoundEvent.MissSound -> R.raw.audio_football_shoot_miss
                SoundEvent.PreheatSound -> R.raw.audio_football_midfield_preheat_bg
            }
            // reset returns the MediaPlayer to the idle state, the only state in which
            // setDataSource is accepted. prepare then loads the raw resource synchronously before
            // start.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(
                this,
                Uri.parse("${"android.resource://"}$packageName/$soundRes")
            )
            mediaPlayer.prepare()
            mediaPlayer.start()
            return
        }
    }
}
