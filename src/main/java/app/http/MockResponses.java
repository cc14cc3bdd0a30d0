/*
 * Supplies canned JSON bodies shaped like the server's replies, one static method per kind of
 * reply, with no state and no parsing. Each method returns a fixed literal, so every call yields
 * equal text that a caller can hand to any JSON reader as if it came off the network. The
 * envelopes differ from body to body. Most carry a numeric code of 200, but the festival body
 * carries code as the string "200". The ranking body uses code 69 and keeps its entries at the top
 * level with no data object, and the error body uses 500.
 */
package app.http;

/**
 * 模拟接口返回的 JSON 数据。
 */
public class MockResponses {
    /**
     * Festival task body: the flags inside data are 0/1 integers, and festivalTaskIcon is present
     * as an empty string rather than left out.
     */
    public static String mockFestivalTaskResponse() {
        return "{\n    \"responsestamp\": \"20170824134833913008\", \n    \"data\": {\n        \"hasFestivalTask\": 1, \n        \"dayTask\": 0, \n        \"festivalTaskName\": \"七夕活动\", \n        \"newUserTask\": 0, \n        \"festivalTask\": 1, \n        \"festivalTaskIcon\": \"\"\n    }, \n    \"code\": \"200\"\n}";
    }

    /**
     * Login body is one flat object on a single line ending in a newline. Every user, session and
     * upload field sits at the root next to code, with no data wrapper, so a parser must read them
     * from the top level.
     */
    public static String mockLoginResponse() {
        return "{\"code\":200,\"responsestamp\":\"20161222193931986720\",\"uid\":105444,\"nickName\":\"demo_user\",\"sessionId\":\"YOUR_SESSION_ID\",\"avatarUrl\":\"http://img.site-one.example/ivp//images/useravatar/001.jpg\",\"richLevel\":4,\"isAuthenticated\":0,\"level\":0,\"virtualCurrency\":44479636,\"liveHostNum\":0,\"followerUser\":4,\"type\":2,\"myUrl\":\"http://api.site-one.example/app/open/open.do?ACID=1003&UID=105444\",\"vip\":0,\"loginEggTimes\":0,\"firstChargeTimes\":50,\"guajiTimes\":10,\"goodnum\":0,\"hasRecharged\":0,\"charmLevel\":0,\"isNewer\":0,\"is2WeekUser\":0,\"uploadUrl\":\"http://api.site-one.example/uploadservlet\",\"token\":\"YOUR_TOKEN\",\"easemobKey\":\"YOUR_EASEMOB_KEY\",\"mobileNo\":\"10000000000\",\"wxToken\":\"YOUR_WX_TOKEN\",\"mediaUpUrl\":\"rtmp://media.site-three.example/ivp/105444-9-YOUR_STREAM_KEY\",\"mRoomId\":\"105444-9-YOUR_STREAM_KEY\"}\n";
    }

    /**
     * Ranking body holds first, second and third entries, each with avatar, emceeId, level,
     * nickName, num and serverId. emceeId and serverId are strings while level and num are
     * numbers, and second and third share the same num of 416.
     */
    public static String mockTripleRankResponse() {
        return "{\n    \"act\": 0,\n    \"code\": 69,\n    \"first\": {\n        \"avatar\": \"http://img.site-two.example/ivp/avatar/avatar/2019/10/16/1571221604495_final.jpg\",\n        \"emceeId\": \"101161\",\n        \"level\": 23,\n        \"nickName\": \"主播甲\",\n        \"num\": 1386147,\n        \"serverId\": \"1\"\n    },\n    \"msg\": \"\",\n    \"roomId\": \"*\",\n    \"second\": {\n        \"avatar\": \"http://img.site-two.example/ivp/avatar/avatar/2015/1/5/1420435432113_final.jpg\",\n        \"emceeId\": \"20005079\",\n        \"level\": 38,\n        \"nickName\": \"主播乙\",\n        \"num\": 416,\n        \"serverId\": \"2\"\n    },\n    \"third\": {\n        \"avatar\": \"http://img.site-two.example/ivp/avatar/avatar/2015/1/5/1420435432113_final.jpg\",\n        \"emceeId\": \"103689\",\n        \"level\": 38,\n        \"nickName\": \"主播丙\",\n        \"num\": 416,\n        \"serverId\": \"1\"\n    },\n    \"type\": 1\n}";
    }

    /**
     * Wallet body: amount and conchAmount are plain integers inside data, and message is an empty
     * string.
     */
    public static String mockWalletResponse() {
        return "{\n    \"code\": 200,\n    \"data\": {\n        \"amount\": 918998133,\n        \"conchAmount\": 9810599,\n        \"isShowNewUserWelfare\": 0,\n        \"oneYPkCountDown\": 20,\n        \"oneYuanPackageStatus\": 0\n    },\n    \"message\": \"\",\n    \"responsestamp\": \"20191017142016585293\"\n}";
    }

    /**
     * Configuration body mixes types. Most switches are strings such as "0" or "1", code is
     * numeric, data is a nested object and lootActivityConfig is an array of id/name pairs.
     */
    public static String mockConfigResponse() {
        return "{\n    \"bigCustomerUrl\": \"http://mp.site-two.example/bigCustomer\",\n    \"billboardType\": \"0\",\n    \"busWifiInterval\": \"10\",\n    \"busWifiTimes\": \"10\",\n    \"chiefAndIsOpen\": \"0\",\n    \"code\": 200,\n    \"data\": {\n        \"icon\": \"http://img.site-two.example/ivp//console/images/activity/1390542767293.png\",\n        \"imgPrefix\": \"http://a/b/c/d/\",\n        \"name\": \"马年大“集”\",\n        \"status\": 1,\n        \"urlPrefix\": \"http://app.site-four.example/activity/spring\"\n    },\n    \"fruitGame9008IsOpen\": \"1\",\n    \"gamePayType\": \"0\",\n    \"hasRegistered\": \"1\",\n    \"isDianJoyOpen\": \"0\",\n    \"isDisplayDailyTask\": \"0\",\n    \"isDisplayPayChannel\": \"0\",\n    \"isFDNOpen\": \"0\",\n    \"isFriendCallOpen\": \"0\",\n    \"isFruitGameOpen\": \"1\",\n    \"isGameCenterOpen\": \"0\",\n    \"isReviewing\": \"0\",\n    \"isSPOpen\": \"1\",\n    \"isShowBigCustomerReg\": \"0\",\n    \"isShowBillboard\": \"0\",\n    \"isShowCatchDoll\": \"0\",\n    \"isShowForgetPassword\": \"1\",\n    \"loginRatio\": \"3:7\",\n    \"lootActivityConfig\": [\n        {\n            \"id\": \"2416\",\n            \"name\": \"晋级令\"\n        }\n    ],\n    \"ndsdStatus\": \"0\",\n    \"officialDomainInfo\": \"portal.site-one.example\",\n    \"payIntroTypeARatio\": \"50\",\n    \"registerType\": \"0\",\n    \"showRegistPage\": \"2\",\n    \"wxPay\": \"1\"\n}";
    }

    /**
     * Generic success body with result and status both 1 inside data and a non-empty message.
     */
    public static String mockSuccessResponse() {
        return "{\n    \"code\": 200,\n    \"data\": {\n        \"result\": 1,\n        \"status\": 1\n    },\n    \"message\": \"请求成功\",\n    \"responsestamp\": \"20191023100412440281\"\n}";
    }

    /**
     * Error body with code 500 whose data.isDisplay is a list of one-key objects keyed "1" to "3"
     * in mixed order, next to a string isOpen flag.
     */
    public static String mockErrorResponse() {
        return "{\n    \"code\": 500,\n    \"responsestamp\": \"20170104174957323836\",\n    \"data\": {\n        \"isDisplay\": [\n            {\n                \"2\": \"1\"\n            },\n            {\n                \"1\": \"1\"\n            },\n            {\n                \"3\": \"1\"\n            },\n        ],\n        \"isOpen\": \"1\"\n    }\n}";
    }

    /**
     * ACID 2377 gets the plain success body.
     */
    public static String mockResponseFor2377() {
        // Delegates instead of copying the literal, so any change to the success body also changes
        // this reply.
        return mockSuccessResponse();
    }
}
