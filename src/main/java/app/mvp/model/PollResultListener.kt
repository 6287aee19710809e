package app.mvp.model

import app.ui.loading.BasePresenter2
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscriber of the request sent on one tick of a result poll; the response takes the usual path
 * to the model.
 */
class PollResultListener(poll: Consumer<Long>, tick: Long, model: GameDataModel) : BasePresenter2(model)
