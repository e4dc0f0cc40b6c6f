// Stand-in for the IM UI kit (not its code): a call record kept as a custom message
// {"inviter": .., "actionType": action, "inviteeList": [..], "duration": seconds}.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CallModel {
    /** 1 dial, 2 cancel, 3 reject, 4 no answer, 5 end, 6 busy, 7 accept. */
    public int action;
    public List<String> invitedList = new ArrayList<>();
    public int duration;

    /** null when the message is not such a record. */
    public static CallModel convert2VideoCallData(V2TIMMessage message) {
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
            if (!json.has("inviter") || !json.has("actionType")) {
                return null;
            }
            CallModel model = new CallModel();
            model.action = json.getInt("actionType");
            model.duration = json.optInt("duration");
            JSONArray invitees = json.optJSONArray("inviteeList");
            for (int i = 0; invitees != null && i < invitees.length(); i++) {
                model.invitedList.add(invitees.getString(i));
            }
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
