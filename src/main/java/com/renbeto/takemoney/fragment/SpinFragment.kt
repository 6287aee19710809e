/*
 * Runs a spin-wheel game screen. A shake above the accelerometer threshold, or
 * WheelRotateListener.onRotateBefore, asks the presenter for a balance query with false.
 * showGameBalance then spins the wheel to a random slot, opens points exchange, or just shows the
 * balance. Two flags coordinate this: spinRequested blocks further queries until a result arrives,
 * and wheelReady stays false from the start of a spin until WheelRotateListener reports it
 * finished and sends the reward through the presenter. showResult displays a reward dialog and
 * updates both balance displays, and the fragment also fills a ViewFlipper with exchange records.
 */
package com.renbeto.takemoney.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.settings.startActivity
import app.settings.startIntent
import app.base.view.BaseStatefulFragment
import app.util.AppDataCache
import app.util.ConfirmWithResultClick
import app.util.DialogCloseClick
import app.util.UserSession
import app.api.GameBalanceView
import app.spin.SpinBackgroundAligner
import app.spin.SpinDataObserver
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.home.ExchangeCoinItem
import com.renbeto.common.entity.home.QueryGameBalanceResult
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.spin.view.WheelSurfView
import com.renbeto.takemoney.activity.LuckyNewMainActivity
import com.renbeto.takemoney.activity.PointsExchangedActivity
import com.renbeto.takemoney.activity.RewardCoinRecordActivity
import com.renbeto.takemoney.mvp.presenter.SpinGamePresenter
import java.util.Random
import kotlin.math.abs
import util.ext.ImageLoader
import util.ext.ImageLoader.runAction as checkLoginAndRun

@Presenter(presenterCls = SpinGamePresenter::class)
class SpinFragment : BaseStatefulFragment<GameBalanceView, SpinGamePresenter>(), GameBalanceView {

    /**
     * Assigned in initView by casting activity2. Reading it earlier throws, as with any lateinit
     * property.
     */
    lateinit var attachActivity: LuckyNewMainActivity

    /**
     * Set false when showGameBalance starts a spin and set back to true only by
     * WheelRotateListener.onSpinFinished, so a second spin cannot start mid-rotation.
     */
    var wheelReady = true

    /**
     * For example, readings of (3, 16, 2) trigger because the y magnitude exceeds 15. At rest,
     * gravity puts about 9.8 m/s² on one axis, so only a real shake passes.
     */
    val shakeListener: SensorEventListener = object : SensorEventListener {
        /**
         * 任一轴的加速度超过15时触发摇奖
         */
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val x = abs(event.values[0])
                val y = abs(event.values[1])
                val z = abs(event.values[2])
                // Without a user id, every shake is ignored.
                if (!UserSession.hasUserId()) return
                if ((x > 15 || y > 15 || z > 15) && wheelReady && !spinRequested && isActive) {
                    presenter.queryGameBalance(false)
                    // Set right after the query so repeated shake events during the round trip are
                    // dropped until showGameBalance clears the flag.
                    spinRequested = true
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }


    override fun onInitComplete() {
        // The fragment itself is registered as the click listener for these five views.
        requireView().findViewById<ImageView>(R.id.home_game_rule).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.spinRuleIv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.home_game_balance).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.home_game_records).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.home_game_activity).setOnClickListener(this)

    }

    override fun getLayoutId(): Int = R.layout.fragment_spin_game

    override fun onContentClicked(clickView: View) {
        when (clickView.id) {
            R.id.spinRuleIv, R.id.home_game_rule -> {
                //跳转到游戏规则
                val dataUrl = AppDataCache.instance.getDataUrl()
                // The page path is appended directly to the cached data URL, with no separator
                // added.
                val url = "${dataUrl}app/s_Rule_S01.html"
                ImageLoader.openWebPage(attachActivity, url, title = "Rule")
            }

            R.id.home_game_records -> {
                // Unlike the two web pages, opening the records screen is wrapped in
                // ImageLoader.runAction.
                checkLoginAndRun {
                    startActivity(attachActivity, RewardCoinRecordActivity::class.java)
                }

            }

            R.id.home_game_activity -> {
                val dataUrl = AppDataCache.instance.getDataUrl()
                val url = "${dataUrl}app/s_Activity.html"
                ImageLoader.openWebPage(attachActivity, url, title = "Activity")
            }

        }
    }

    override fun initView(contentView: View) {
        // The cast throws if the host is any activity other than LuckyNewMainActivity. Clicks,
        // dialogs and the observer below all rely on attachActivity.
        attachActivity = activity2 as LuckyNewMainActivity

        val wheelGoIv =
            requireView().findViewById<ImageView>(R.id.fragment_spin_wheel_outer_iv)
        val wheelSufView: WheelSurfView = requireView().findViewById<WheelSurfView>(R.id.wheelSufView)

        // Posting queues SpinBackgroundAligner on the wheel's message queue, so it runs after
        // initView returns rather than during it.
        wheelSufView.post(SpinBackgroundAligner(this, wheelGoIv))

        attachActivity.smallGameListModel.liveData.observe(
            this,
            SpinDataObserver(this)
        )
        // The wheel's rotation callbacks go to WheelRotateListener, which reads and writes this
        // fragment's wheelReady and spinRequested.
        wheelSufView.setRotateListener(WheelRotateListener(this))

        //传感器管理器
        sensorManager = attachActivity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        //初始化余额
        if (UserSession.hasUserId()) {
            // Passes true here, whereas the shake and go-button paths pass false before a spin.
            presenter.queryGameBalance(true)
        }

        // Runs whether or not a user id exists, unlike the query above.
        presenter.refreshBalance()
    }


    override fun showExchangeCoins(records: List<ExchangeCoinItem>) {
        val flipperView =
            requireView().findViewById<ViewFlipper>(R.id.fragment_spin_flipper)
        // An empty list hides the ticker and leaves its existing children as they are.
        if (records.isEmpty()) {
            flipperView.visibility = View.GONE
            return
        }
        flipperView.visibility = View.VISIBLE
        records.forEachIndexed { index, exchangeCoinItem ->
            val itemView = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_item,flipperView,false)
            val userInfoTV = itemView.findViewById<TextView>(R.id.item_exchange_coin_user_info_tv)
            userInfoTV.text = getString(R.string.exchange_coin_content_ph,exchangeCoinItem.showMaskUserName, exchangeCoinItem.rewardCoin)
            flipperView.addView(itemView)
        }
        val currentView = flipperView.currentView
        // Posted on the current child so FlipAnimator reads its measured height after layout.
        // Every child then slides by that one child's height.
        currentView.post(FlipAnimator(currentView, flipperView))



    }

    /**
     * Set when a spin-mode query is sent and cleared at the top of showGameBalance, so at most one
     * such query is outstanding.
     */
    var spinRequested = false
    /**
     * Both spin triggers require it to be true, and this class never assigns it.
     */
    @JvmField
    var isActive = false
    /**
     * Null until initView runs. The safe calls in onResume and onPause make them no-ops while it
     * is null.
     */
    var sensorManager: SensorManager? = null

    /**
     * Forwarded as an extra to the points exchange screen. This class never assigns it, so it
     * stays null unless set from outside.
     */
    @JvmField
    var contactNumber : String? = null

    /**
     * Pairs with the registration in onResume, so shakes are not sensed while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        //取消传感器事件
        sensorManager?.unregisterListener(shakeListener)
    }

    override fun onResume() {
        super.onResume()
        //注册加速度
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(
            shakeListener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showGameBalance(balanceStatusResult: QueryGameBalanceResult) {
        // Cleared first for every result, so a new query is possible even when no spin follows.
        spinRequested = false
        if (!balanceStatusResult.isQueryBalanceOnly){
            //不是进行结余查询，进行摇奖
            if (balanceStatusResult.isAbleReward){
                // If the wheel is still turning, the spin result is dropped silently. Otherwise
                // nextInt(splitCount)+1 picks a slot from 1 to splitCount; with 8 splits, 0..7
                // becomes 1..8.
                if (wheelReady) {
                    //spinWheel
                    requireView().findViewById<WheelSurfView>(R.id.wheelSufView)
                        .rotateToSplit(Random().nextInt(requireView().findViewById<WheelSurfView>(R.id.wheelSufView).splitCount)+1)
                    wheelReady = false
                }
            }else{
                //不能摇奖，跳转到积分兑换页面
                val intent = Intent(attachActivity, PointsExchangedActivity::class.java)
                // Without a spin allowance, the user is sent to points exchange carrying
                // contactNumber under this key.
                intent.putExtra("game_exchange_point_contact_number",contactNumber)
                startIntent(intent)
            }
        }else{
            //查询结余
            requireView().findViewById<TextView>(R.id.home_game_balance).text=balanceStatusResult.balance
        }
    }



    override fun showResult(rewardCoin: String, totalCoin: String) {
        val dialog = Dialog(attachActivity, R.style.AppDialogTheme)
        val rootView = LayoutInflater.from(attachActivity).inflate(R.layout.dialog_play_game_reward,null)
        dialog.setContentView(rootView)
        val rewardCoinTV = dialog.findViewById<TextView>(R.id.dialog_play_game_reward_content_tv)
        rewardCoinTV.text = attachActivity.getString(R.string.congratulations_points_ph,rewardCoin)
        val okTV = dialog.findViewById<SuperTextView>(R.id.dialog_play_game_reward_ok_tv)
        okTV.setOnClickListener(DialogCloseClick(dialog))
        val iconIV =  dialog.findViewById<ImageView>(R.id.dialog_play_game_reward_close_iv)
        iconIV.setOnClickListener(ConfirmWithResultClick(dialog, null))
        dialog.show()

        // totalCoin replaces the on-screen balance and is also pushed into the activity's
        // balanceViewModel, so the value is held at activity level too.
        requireView().findViewById<TextView>(R.id.home_game_balance).text = totalCoin
        attachActivity.balanceViewModel.setBalance(totalCoin)
    }

}
