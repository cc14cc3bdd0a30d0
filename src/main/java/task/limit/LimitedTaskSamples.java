/*
 * Produces a LimitedTaskBean by parsing a fixed JSON literal through JsonUtils, parsing it again
 * on every call.
 */
package task.limit;

import com.welvidor.ivp.core.api.model.LimitedTaskBean;

import app.core.JsonUtils;

import org.jetbrains.annotations.Nullable;

public final class LimitedTaskSamples {

    @Nullable
    public static LimitedTaskBean sampleTask() {
        // The literal holds an awardList of two entries plus expireTime, finishState,
        // receiveState, title and type. The method is marked nullable, so callers must check the
        // result.
        return JsonUtils.fromJson(
                ("{\n"
                        + "    \"awardList\": [\n"
                        + "        {\n"
                        + "            \"awardNum\": 3000,\n"
                        + "            \"awardType\": 0,\n"
                        + "            \"giftSn\": 0\n"
                        + "        },\n"
                        + "        {\n"
                        + "            \"awardNum\": 1,\n"
                        + "            \"awardType\": 1,\n"
                        + "            \"giftSn\": 6016\n"
                        + "        }\n"
                        + "    ],\n"
                        + "    \"expireTime\": 20,\n"
                        + "    \"finishState\": 0,\n"
                        + "    \"receiveState\": 0,\n"
                        + "    \"title\": \"充值8元，即可获得如下好礼\",\n"
                        + "    \"type\": 2\n"
                        + "}"),
                LimitedTaskBean.class
        );
    }
}
