/*
 * Shows an audience ranking as a RecyclerView list in which the first three entries share one
 * header row and every later entry gets its own row. refreshData and addData split incoming beans
 * between mRankHeaderData and the inherited mListData, then redraw the whole list. getItemCount,
 * getItemViewType and onBindViewHolder derive row positions from those two lists, shifting by one
 * whenever a header exists. Header slots and normal rows both report taps by passing the tapped
 * bean to mOnItemClickListener.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.databinding.ItemRankListHeaderBinding
import com.galrirex.livechat.databinding.ItemRankListNormalBinding
import com.galrirex.livechat.utils.LevelColorUtils

import de.hdodenhof.circleimageview.CircleImageView

class LiveRankListAdapter : AbsListAdapter<LiveRankAudienceBean, LiveRankListAdapter.RankViewHolder>() {

    /**
     * Only need to differ from each other; getItemViewType returns them and onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    private val ITEM_TYPE_HEADER = 0x0001
    private val ITEM_TYPE_NORMAL = 0x0002

    /**
     * Filled only by refreshData and addData, which stop at three beans; whether it is empty
     * decides if adapter position 0 is the header row.
     */
    private val mRankHeaderData = arrayListOf<LiveRankAudienceBean>()

    /**
     * Set by the caller; a null value makes taps do nothing.
     */
    var mOnItemClickListener: ((LiveRankAudienceBean) -> Unit)? = null

    /**
     * Replaces all data, e.g. five beans give three header beans and two list beans, so
     * getItemCount returns 3; null or empty input leaves both lists empty and the count at 0.
     */
    override fun refreshData(data: List<LiveRankAudienceBean>?) {
        mListData.clear()
        mRankHeaderData.clear()
        if (!data.isNullOrEmpty()) {
            // The top three entries are shown together in the header row
            data.forEachIndexed { index, liveRankAudienceBean ->
                if (index < 3) {
                    mRankHeaderData.add(liveRankAudienceBean)
                } else {
                    mListData.add(liveRankAudienceBean)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun addData(data: List<LiveRankAudienceBean>?) {
        if (!data.isNullOrEmpty()) {
            // Counts filled header slots so a page appended after a short first load tops up the
            // header before the list, e.g. two header beans plus three new beans puts one in the
            // header and two in mListData.
            var headerLength = mRankHeaderData.size
            if (headerLength < 3) {
                data.forEach {
                    if (headerLength < 3) {
                        mRankHeaderData.add(it)
                        headerLength++
                    } else {
                        mListData.add(it)
                    }
                }
            } else {
                mListData.addAll(data)
            }

            // Redraws only when something was appended; null or empty input changes nothing.
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header only while the header holds at least one bean; otherwise every
        // row is normal.
        return if (position == 0 && mRankHeaderData.size > 0) ITEM_TYPE_HEADER
        else ITEM_TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        // The header takes one row whether it holds one, two or three beans.
        val headerCount = if (mRankHeaderData.size > 0) 1 else 0
        return mListData.size + headerCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        if (viewType == ITEM_TYPE_HEADER) {
            val binding = ItemRankListHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RankHeaderViewHolder(binding)
        } else {
            val binding = ItemRankListNormalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RankNormalViewHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // Recomputes the type from the position instead of reading it from the holder, which
        // matches because both come from the same lists.
        val viewType = getItemViewType(position)
        if (viewType == ITEM_TYPE_HEADER) {
            (holder as RankHeaderViewHolder).bindData(position)
        } else {
            // With a header present, adapter position 1 maps to mListData[0].
            var listPos = position
            if (mRankHeaderData.size > 0) {
                listPos -= 1
            }

            (holder as RankNormalViewHolder).bindData(mListData[listPos], listPos)
        }
    }

    /**
     * Lets the adapter declare a single holder type; each subclass overrides binding with its
     * concrete binding class.
     */
    open inner class RankViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        open val binding = viewBinding
    }

    inner class RankHeaderViewHolder(override val binding: ItemRankListHeaderBinding) : RankViewHolder(binding) {
        fun bindData(position: Int) {
            // All three slots are hidden first so a recycled header does not keep showing a stale
            // slot when fewer than three beans are present.
            binding.rankNo1Layout.visibility = View.INVISIBLE
            binding.rankNo2Layout.visibility = View.INVISIBLE
            binding.rankNo3Layout.visibility = View.INVISIBLE

            // The bean's index picks its slot: the first bean goes to rankNo1Layout, the second to
            // rankNo2Layout and the third to rankNo3Layout.
            mRankHeaderData.forEachIndexed { index, liveRankAudienceBean ->
                when (index) {
                    0 -> showRankData(
                        liveRankAudienceBean, binding.rankNo1Layout, binding.civNo1, binding.no1NameTv, binding.no1LevelTv
                    )
                    1 -> showRankData(
                        liveRankAudienceBean, binding.rankNo2Layout, binding.civNo2, binding.no2NameTv, binding.no2LevelTv
                    )
                    2 -> showRankData(
                        liveRankAudienceBean, binding.rankNo3Layout, binding.civNo3, binding.no3NameTv, binding.no3LevelTv
                    )
                }
            }
        }

        private fun showRankData(
            liveRankAudienceBean: LiveRankAudienceBean,
            rankLayout: ViewGroup,
            civAvatar: CircleImageView,
            nameTv: AppCompatTextView,
            levelTv: AppCompatTextView
        ) {
            rankLayout.visibility = View.VISIBLE

            GlideLoadManager.getInstance()
                .displayImageForView(
                    civAvatar,
                    liveRankAudienceBean.avatar
                )

            nameTv.text = liveRankAudienceBean.nickName

            // A level of 12 shows as "LV12"; the level colour is applied here as text colour.
            levelTv.text = "LV${liveRankAudienceBean.level}"
            levelTv.setTextColor(
                LevelColorUtils.getColor(
                    itemView.context, liveRankAudienceBean.level, 1
                )
            )

            // The listener is replaced on every bind, so a tap reports the bean currently shown in
            // that slot.
            rankLayout.setOnClickListener {
                mOnItemClickListener?.invoke(liveRankAudienceBean)
            }
        }
    }

    inner class RankNormalViewHolder(override val binding: ItemRankListNormalBinding) : RankViewHolder(binding) {
        fun bindData(liveRankAudienceBean: LiveRankAudienceBean, position: Int) {
            // The rank number comes from the bean's sortNum, not from the row position.
            binding.rankSortTv.text = liveRankAudienceBean.sortNum.toString()
            GlideLoadManager.getInstance()
                .displayImageForView(
                    binding.avatarCiv,
                    liveRankAudienceBean.avatar
                )

            binding.nicknameTv.text = liveRankAudienceBean.nickName

            // Normal rows use the level colour as the background of the level layout, while the
            // header uses it as text colour.
            binding.levelLayout.setLayoutBackground(
                LevelColorUtils.getColor(
                    itemView.context, liveRankAudienceBean.level, 1
                )
            )
            binding.levelTv.text = "LV${liveRankAudienceBean.level}"

            itemView.setOnClickListener {
                mOnItemClickListener?.invoke(liveRankAudienceBean)
            }
        }
    }
}
