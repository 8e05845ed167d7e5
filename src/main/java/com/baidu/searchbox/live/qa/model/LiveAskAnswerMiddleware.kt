/*
 * Intercepts RequestAction values whose params are one of seven ask-and-answer parameter types,
 * and starts the matching request on a shared repository. The handled action stops here, and
 * IgnoredAction is returned at once. When the request finishes, its outcome comes back as new
 * actions dispatched through the same store, so reducers see results only through those later
 * actions. Every other action goes on unchanged to the next middleware.
 */
package com.baidu.searchbox.live.qa.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.chat.action.AskAction
import com.baidu.live.chat.model.RoomConfig
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.RequestAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.qa.LiveAskAnswerAction
import com.baidu.searchbox.live.qa.data.LiveAskAnswerListModel
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.AddAnswerViewNumParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.AnsweredQuestionListParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.AskAnswerLikeParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.ConsultQaListParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.FetchAskAnswerListInfoParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.FetchAskQuestionListInfoParams
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams.QuestioningParams
import com.baidu.searchbox.live.qa.data.LiveAskQuestionListModel

class LiveAskAnswerMiddleware : Middleware<LiveState> {

    /**
     * The repository is created on the first handled request and reused for all later ones.
     */
    private val askAnswerApi by lazy {
        LiveAskAnswerListRepository()
    }

    /**
     * For handled params, the return value is always IgnoredAction, returned before any response
     * arrives. Callers cannot read a result from it and must watch for the dispatched success or
     * error actions.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (action is RequestAction) {
            when (action.params) {
                is FetchAskAnswerListInfoParams -> {
                    return fetchAskAnswerListInfo(action.params as FetchAskAnswerListInfoParams, store)
                }
                is FetchAskQuestionListInfoParams -> {
                    return fetchAskQuestionListInfo(action.params as FetchAskQuestionListInfoParams, store)
                }
                is AnsweredQuestionListParams -> {
                    return fetchAnsweredQuestionList(action.params as AnsweredQuestionListParams, store)
                }
                is AskAnswerLikeParams -> {
                    return askAnswerLike(action.params as AskAnswerLikeParams, store)
                }
                is QuestioningParams -> {
                    return questioning(action.params as QuestioningParams, store)
                }
                is AddAnswerViewNumParams -> {
                    return addAnswerViewNum(action.params as AddAnswerViewNumParams, store)
                }
                is ConsultQaListParams -> {
                    return consultQaList(action.params as ConsultQaListParams, store)
                }
            }
        }
        // Any action that is not a RequestAction, or a RequestAction whose params match none of
        // the branches, continues down the chain here.
        return next.handle(store, action)
    }

    /**
     * On success, params.isToBottom travels with the data, so the receiver of the result action
     * can tell how the list was requested. On error, only params.page is reported.
     */
    private fun fetchAskAnswerListInfo(params: FetchAskAnswerListInfoParams, store: Store<LiveState>): Action {
        askAnswerApi.fetchAskAnswerListInfo(params, object : OnDataLoaded<Result<LiveAskAnswerListModel>> {
            override fun onDataLoaded(data: Result<LiveAskAnswerListModel>) {
                // A Result that is neither Success nor Error dispatches nothing, so no result
                // action reaches the state.
                if (data is Result.Success) {
                    store.dispatch(LiveAskAnswerAction.AskAnswerListResultSuccess(data.data, params.isToBottom))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAskAnswerAction.AskAnswerListResultError(params.page))
                }
            }
        })
        return IgnoredAction
    }

    /**
     * No request field is forwarded on either outcome. The error action carries no detail about
     * the failure.
     */
    private fun fetchAskQuestionListInfo(params: FetchAskQuestionListInfoParams, store: Store<LiveState>): Action {
        askAnswerApi.fetchAskQuestionListInfo(params, object : OnDataLoaded<Result<LiveAskQuestionListModel>> {
            override fun onDataLoaded(data: Result<LiveAskQuestionListModel>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAskAnswerAction.AskQuestionListResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAskAnswerAction.AskQuestionListResultError())
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Uses the same model type as the question list. The repository call and the result action
     * names are what tell the two requests apart.
     */
    private fun fetchAnsweredQuestionList(params: AnsweredQuestionListParams, store: Store<LiveState>): Action {
        askAnswerApi.fetchAnsweredQuestionList(params, object : OnDataLoaded<Result<LiveAskQuestionListModel>> {
            override fun onDataLoaded(data: Result<LiveAskQuestionListModel>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAskAnswerAction.AnsweredQuestionListResultSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAskAnswerAction.AnsweredQuestionListResultError())
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Fire-and-forget: the callback drops the response, so neither success nor failure of a like
     * changes state through this middleware.
     */
    private fun askAnswerLike(params: AskAnswerLikeParams, store: Store<LiveState>): Action {
        askAnswerApi.askAnswerLike(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                // result is ignored
            }
        })
        return IgnoredAction
    }

    /**
     * Turns the server's response into input results by its priority field. For example, priority
     * 2 dispatches QuestioningResultError(2, source), and a network failure dispatches
     * QuestioningResultError(1, source). Code 1 therefore marks a failed request, while codes 2
     * and 3 come from a successful one.
     */
    private fun questioning(params: QuestioningParams, store: Store<LiveState>): Action {
        askAnswerApi.questioning(params, object : OnDataLoaded<Result<RoomConfig>> {
            override fun onDataLoaded(data: Result<RoomConfig>) {
                if (data is Result.Success) {
                    // If data is not a RoomConfig, the safe cast gives null, which matches no
                    // branch. A priority other than 1, 2, 3 or 999999 also dispatches nothing, so
                    // the input side gets no result at all.
                    when ((data.data as? RoomConfig)?.priority) {
                        1 -> {
                            // Success passes the request's source along with an empty string as
                            // the second argument.
                            store.dispatch(LiveAction.InputAction.QuestioningResultSuccess(params.source, ""))
                        }
                        2 -> {
                            store.dispatch(LiveAction.InputAction.QuestioningResultError(2, params.source))
                        }
                        3 -> {
                            store.dispatch(LiveAction.InputAction.QuestioningResultError(3, params.source))
                        }
                        999999 -> {
                            // Priority 999999 does not report an input result. Instead it hands
                            // the whole RoomConfig to AskAction.AskAnswerShow.
                            store.dispatch(AskAction.AskAnswerShow(data.data))
                        }
                    }
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.InputAction.QuestioningResultError(1, params.source))
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Fire-and-forget like askAnswerLike: the response is ignored, and no action is dispatched.
     */
    private fun addAnswerViewNum(params: AddAnswerViewNumParams, store: Store<LiveState>): Action {
        askAnswerApi.addAnswerViewNum(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                // result is ignored
            }
        })
        return IgnoredAction
    }

    /**
     * Success dispatches the card list as returned. Failure dispatches RequestQaCardListFail,
     * which carries no request data.
     */
    private fun consultQaList(params: ConsultQaListParams, store: Store<LiveState>): Action {
        askAnswerApi.consultQaList(params, object : OnDataLoaded<Result<List<LiveQaCardInfoBean>>> {
            override fun onDataLoaded(data: Result<List<LiveQaCardInfoBean>>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAction.QaCardAction.RequestQaCardListSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.QaCardAction.RequestQaCardListFail)
                }
            }
        })
        return IgnoredAction
    }

}
