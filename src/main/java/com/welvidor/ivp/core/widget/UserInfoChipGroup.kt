/*
 * A chip row showing a gender-and-age chip, a location label, a member badge and an auth badge.
 * The chip size mode is read once from XML, and bind later reads the same mode to decide how the
 * gender icon is sized. bind sets every part and keeps the raw location in currentLocation, so
 * setLocationHidden can re-mask it without rebinding. Both paths go through maskLocation and then
 * setLocation, which hides the label whenever the resulting text is empty.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.DensityUtils
import app.core.PrivacyValues
import badge.BadgeType
import carbon.widget.TextView
import com.welvidor.ivp.core.R

@StabilityInferred(parameters = 0)
class UserInfoChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Because a parent is passed, inflate attaches the layout to this group and returns the group
     * itself, so view and root both refer to this view.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.view_user_info_chip_group, this)
    val root: View get() = view
    private val rootLayout: ConstraintLayout = view.findViewById(R.id.root)
    private val genderAge: TextView = view.findViewById(R.id.gender_age)
    private val location: TextView = view.findViewById(R.id.location)
    private val memberBadge: MemberBadge = view.findViewById(R.id.member_badge)
    private val authBadge: AuthBadge = view.findViewById(R.id.auth_badge)

    /** 当前的地址文本（用于隐私切换时恢复） */
    private var currentLocation: String = ""

    /** 0 代表默认，1 代表小号尺寸 */
    private var chipSize: Int = 0

    init {
        val typeArr = context.obtainStyledAttributes(attrs, R.styleable.UserInfoChipGroup)
        // Only the value 1 shrinks the layout here, while bind uses explicit icon bounds for any
        // non-zero value.
        chipSize = typeArr.getInt(R.styleable.UserInfoChipGroup_chipSize, 0)
        if (chipSize == 1) {
            // The layout params are reassigned after being changed so the new sizes take effect.
            // In small mode the root is 10dp tall and the chip is 27dp by 10dp.
            rootLayout.layoutParams = rootLayout.layoutParams.apply {
                height = DensityUtils.dpToPx(context, 10f)
            }
            genderAge.layoutParams = genderAge.layoutParams.apply {
                width = DensityUtils.dpToPx(context, 27f)
                height = DensityUtils.dpToPx(context, 10f)
            }
            // The textSize setter takes scaled (sp) units.
            genderAge.textSize = 6f
            genderAge.setPadding(DensityUtils.dpToPx(context, 3f), 0, DensityUtils.dpToPx(context, 3f), 0)
        }
        typeArr.recycle()
    }

    /**
     * Empty text clears the previous location text and hides the view.
     */
    private fun setLocation(text: String) {
        if (text.isNotEmpty()) {
            location.text = text
            location.visibility = View.VISIBLE
        } else {
            location.text = ""
            location.visibility = View.GONE
        }
    }

    fun bind(gender: String, age: Int, location: String = "", marginStart: Float = 5f, locationHidden: Boolean = false, memberType: Int = BadgeType.NONE.value(), authStatus: Int = 0) {
        // The unmasked text is kept here even when locationHidden is true. A later
        // setLocationHidden(false) can then show the real location again.
        currentLocation = location
        genderAge.text = PrivacyValues.toDisplayString(age)
        val genderRes: Int
        val bgRes: Int
        val textColor: String
        // Only the exact string "男" selects the first set of icon, background and colour. Any
        // other value, including an empty one, gets the second set.
        if (gender == "男") {
            genderRes = R.drawable.profile_male_icon
            bgRes = R.drawable.male_age_bg
            textColor = "#398EF7"
        } else {
            genderRes = R.drawable.profile_female_icon
            bgRes = R.drawable.female_age_bg
            textColor = "#F56D9D"
        }
        if (chipSize == 0) {
            genderAge.setCompoundDrawablesWithIntrinsicBounds(genderRes, 0, 0, 0)
        } else {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so small mode
            // sets them to a 9dp square. A null drawable leaves no icon.
            val width = DensityUtils.dpToPx(genderAge.context, 9f)
            val drawable = ContextCompat.getDrawable(genderAge.context, genderRes)
            drawable?.setBounds(0, 0, width, width)
            genderAge.setCompoundDrawables(drawable, null, null, null)
        }
        genderAge.setBackgroundResource(bgRes)
        genderAge.setTextColor(Color.parseColor(textColor))
        setLocation(maskLocation(location, locationHidden))
        val layoutParams = this.location.layoutParams as ConstraintLayout.LayoutParams
        // marginStart is given in dp, so the default of 5 becomes 5dp in pixels. The params are
        // reassigned below so the new margin is applied.
        layoutParams.marginStart = DensityUtils.dpToPx(context, marginStart)
        this.location.layoutParams = layoutParams
        memberBadge.setType(memberType)
        authBadge.setAuth(authStatus)
    }

    /**
     * 切换地址是否保密显示，无需 rebind 全部 UI
     */
    fun setLocationHidden(hidden: Boolean) {
        // Before any bind, currentLocation is empty, so this hides the location label whatever the
        // value of hidden.
        setLocation(maskLocation(currentLocation, hidden))
    }

    /**
     * For example, ("Paris", true) gives the mask text, while ("Paris", false) gives "Paris"
     * unchanged.
     */
    fun maskLocation(loc: String, hidden: Boolean): String {
        // Only a non-empty location is masked. An empty one stays empty, so setLocation clears and
        // hides the view.
        if (hidden && loc.isNotEmpty()) {
            return "保密"
        }
        return loc
    }

    /**
     * Only the auth badge changes. The location and the other chips keep their current state.
     */
    fun setAuthStatus(status: Int) {
        authBadge.setAuth(status)
    }
}
