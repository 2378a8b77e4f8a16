package query;

import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.List;

/**
 * Turns detail()'s list reply into a single order for a TicketOrder listener. With a null
 * listener, every callback is dropped.
 */
final class HuaChenQuery$1 extends SimpleRespondListener<List<TicketOrder>> {
    final IRespondListener listener;

    HuaChenQuery$1(IRespondListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(List<TicketOrder> result) {
        if (this.listener != null) {
            if (!CollectionUtil.isEmpty(result)) {
                this.listener.onSuccess(result.get(0));
            } else {
                // A null or empty list counts as a failure with status 0, a fixed message and an
                // empty result, so the caller never gets a null order.
                this.listener.onFailure(0, "\u67e5\u8be2\u8ba2\u5355\u5931\u8d25", HttpResultFactory.makeEmptyResult());
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, String errorMessage, HttpResult errorResult) {
        if (this.listener != null) {
            this.listener.onFailure(statusCode, errorMessage, errorResult);
        }
    }

    @Override
    public final void onCancel() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public final void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }
}
