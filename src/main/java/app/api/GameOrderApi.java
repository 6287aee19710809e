/*
 * Issues the game-order requests: desk price info, starting a game, reporting status, loading
 * chips and placing a bet. All five share one ClientApi service made when the object is
 * constructed. Each wraps its call in a RequestBuilder tagged with its own number from 33000 to
 * 33004. The callback given to the constructor goes up through BalanceApi.
 */
package app.api;

import app.mvp.net.DisposableCallback;
import app.net.api.ClientApi;
import app.net.service.RequestBuilder;

import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.request.EmptyParamsBody;
import com.renbeto.common.entity.request.ProductOrderRequest;
import com.renbeto.common.entity.request.ProductPriceInfoRequest;
import com.renbeto.common.entity.request.StartNewGameABRequest;
import com.renbeto.common.entity.request.TpGameStatusRequest;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏下注相关接口
 */
public final class GameOrderApi extends BalanceApi {

    /**
     * Created once per instance, after the superclass constructor has run, and reused by every
     * request below rather than made per call.
     */
    public final ClientApi service = createService(ClientApi.class);
    
    public GameOrderApi(@NotNull DisposableCallback interMedia) {
        super(interMedia);
    }

    /**
     * 查询产品价格信息
     */
    public void queryPriceInfo(@NotNull String productCode) {

        new RequestBuilder()
            .setModel(this)
            .setRequestTag(33000)
            .setTag(service.getAbDeskInfo(new ProductPriceInfoRequest(productCode)))
            .execute();
    }

    /**
     * 开始新游戏
     */
    public void startNewGame(@NotNull StartNewGameABRequest abRequest){
        new RequestBuilder()
            .setModel(this)
            .setRequestTag(33001)
            .setTag(service.startNewGameAb(abRequest))
            .execute();
    }

    /**
     * 上报游戏状态
     */
    public void sendGameStatus(@NotNull TpGameStatusRequest gameStatusRequest){
        new RequestBuilder()
                               .setModel(this)
                               .setRequestTag(33003)
                               .setTag(service.getAbGameStatus(gameStatusRequest))
                               .execute();
    }

    /**
     * 查询产品信息
     */
    public void queryProducts(){
        new RequestBuilder()
                .setModel(this)
                .setRequestTag(33004)
                // 使用默认参数调用
                .setTag(service.getChipsInfo(new EmptyParamsBody()))
                .execute();
    }

    /**
     * 购买下注单
     */
    public void placeOrder(@NotNull ProductOrderRequest orderRequest,@NotNull Player.Position position){
        // Built step by step rather than chained so that, after prepare(), the bet position can be
        // stored on builder.model before the call is attached and executed; the other requests
        // send only their body.
        RequestBuilder builder = new RequestBuilder();
        builder.setModel(this);
        builder.setRequestTag(33002);
        builder.prepare();
        // 下注位置交给请求所属的模型
        builder.model.setData(position);
        builder.setTag(service.buyAbGame(orderRequest));
        builder.execute();
    }
}
