/*
 * Both builders fill a new map with their fixed keys first, then pass each optional string to
 * putIfPresent. The two orders differ in shape. buildWx sends totalFee as an Int and includes
 * version, payMode and roomId. buildZfb sends totalFee as a String and includes subject and
 * subType.
 */
package app.pay

/**
 * Request parameters of the order calls: WeChat (ACID 2166) and Alipay (ACID 2127).
 * Empty optional values are left out.
 */
object PayParams {

    /** money is in fen; payMode is the sub type of a split order, else 1. */
    @JvmStatic
    fun buildWx(
        balance: Long,
        money: Int,
        version: String,
        goodsId: String?,
        roomId: String?,
        payType: Int,
        payMode: Int,
        ext1: String?,
        ext2: String?,
        ext3: String?,
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["balance"] = balance
        map["totalFee"] = money
        map["version"] = version
        map["type"] = payType
        map["payMode"] = payMode
        putIfPresent(map, "goodsId", goodsId)
        putIfPresent(map, "roomId", roomId)
        putIfPresent(map, "ext1", ext1)
        putIfPresent(map, "ext2", ext2)
        putIfPresent(map, "ext3", ext3)
        return map
    }

    /** money is in yuan with two decimals, as Alipay takes it; subject is the order title. */
    @JvmStatic
    fun buildZfb(
        balance: Long,
        subject: String,
        money: String,
        goodsId: String?,
        payType: Int,
        subType: Int,
        ext1: String?,
        ext2: String?,
        ext3: String?,
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["balance"] = balance
        map["subject"] = subject
        // Kept as the caller's string, so "12.50" goes out unchanged and no rounding happens here.
        map["totalFee"] = money
        map["type"] = payType
        map["subType"] = subType
        putIfPresent(map, "goodsId", goodsId)
        putIfPresent(map, "ext1", ext1)
        putIfPresent(map, "ext2", ext2)
        putIfPresent(map, "ext3", ext3)
        return map
    }

    private fun putIfPresent(map: HashMap<String, Any>, key: String, value: String?) {
        // isNullOrEmpty treats "" as absent but keeps a blank " ", which is then sent.
        if (!value.isNullOrEmpty()) {
            map[key] = value
        }
    }
}
