/*
 * Renders a landing screen as a vertical list of sections, each a titled card that holds its own
 * horizontal list (vertical for news) fed by a newly created child adapter. onCreateViewHolder
 * turns an integer viewType into a holder class. onBindViewHolder casts the item at that position
 * to AllActivityModel and hands its `list` payload to the holder, which casts it to the model it
 * expects. Taps on a card's show-more button go to `onClickListener` as (row position, section
 * code). Taps inside a section either go to `action` (e-library, friend suggestions) or open a
 * screen directly (books, news), so both listener fields must be set before rows are bound or
 * clicked.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.AllActivityModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaListModel
import com.zalvivio.ilibrarycore.model.Event
import com.zalvivio.ilibrarycore.model.LoanModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.ServiceModel
import com.zalvivio.ilibrarycore.model.TrainingModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.facebook.shimmer.ShimmerFrameLayout

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemBlankBinding
import mam.reader.ilibrary.databinding.ItemCategoryBinding
import mam.reader.ilibrary.databinding.ItemCategoryOfClassBinding
import mam.reader.ilibrary.databinding.ItemNewsListBinding
import mam.reader.ilibrary.databinding.ShimmerBookFragmentBinding
import mam.reader.ilibrary.databinding.ShimmerBookReadProgressBinding
import mam.reader.ilibrary.databinding.ShimmerELibraryBinding
import mam.reader.ilibrary.databinding.ShimmerNewsToDayBinding
import mam.reader.ilibrary.databinding.ShimmerServiceBinding
import mam.reader.ilibrary.databinding.ShimmerSuggestFriendBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.news.NewsDetailsAct

class ActivityCategoryAdapter : BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first bind: every holder except ServiceHolder calls initOnClick
     * with it, and reading an unset lateinit throws UninitializedPropertyAccessException. It
     * receives the row's adapter position plus a section code that differs per holder.
     */
    lateinit var onClickListener: OnClickListener
    companion object {
        private val viewLoad = AllActivityModel
    }
    /**
     * Read only by the inner holders ELibraryHolder and SuggestFriendHolder when a child item is
     * tapped, so it has to be set before such a tap happens, not necessarily before binding.
     */
    lateinit var action: ActivityCategoryAction
    /**
     * Section rows use viewTypes 1 to 9. All of them inflate ItemCategoryBinding except 5
     * (ItemCategoryOfClassBinding) and 9 (ItemNewsListBinding). Values 81, 83, 84, 85, 88 and 89
     * give shimmer rows. Any other value, for example 0 or 82, falls through to the blank row at
     * the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            RecommendationHolder(binding)
        }
        else if (viewType == 5){
            val binding = ItemCategoryOfClassBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ClassTodayHolder(binding)
        }
        else if (viewType == 6){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TrainingListHolder(binding)
        }
        else if (viewType == 7){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MyTrainingListHolder(binding)
        }
        else if (viewType == 4){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ELibraryHolder(binding)
        }
        else if (viewType == 2){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CurrentAccessHolder(binding)
        }
        else if (viewType == 8){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ServiceHolder(binding)
        }
        else if (viewType == 3){
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            SuggestFriendHolder(binding)
        }
        else if (viewType == 9){
            val binding = ItemNewsListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NewsTodayHolder(binding)
        }
        // Shimmer placeholders shown while a section is loading
        else if (viewType == 81){
            // Each shimmer layout is wrapped in the same bare LoadMoreHolder. onBindViewHolder has
            // no branch for that class, so these rows are never bound and show only their inflated
            // layout.
            val root: ShimmerFrameLayout = ShimmerBookReadProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else if (viewType == 88){
            val root: ShimmerFrameLayout = ShimmerServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else if (viewType == 84){
            val root: ShimmerFrameLayout = ShimmerSuggestFriendBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else if (viewType == 83){
            val root: ShimmerFrameLayout = ShimmerBookFragmentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else if (viewType == 85){
            val root: ShimmerFrameLayout = ShimmerELibraryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else if (viewType == 89){
            val root: ShimmerFrameLayout = ShimmerNewsToDayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
        else{
            // This is the fallback for every viewType not matched above, so an unexpected type
            // shows an empty row instead of throwing.
            val root: RelativeLayout = ItemBlankBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
            LoadMoreHolder(root)
        }
    }

    /**
     * The when has no else branch, so LoadMoreHolder rows are skipped. Every section branch casts
     * data[position] to AllActivityModel, which throws ClassCastException if the base list holds
     * something else at a section position. Each bind also builds a new child adapter, so a
     * recycled or rebound row never reuses the previous adapter or its data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is RecommendationHolder -> {
                holder.bind(data[position] as AllActivityModel, BookAdapter())
                holder.initOnClick(onClickListener)
            }
            is ClassTodayHolder -> {
                holder.bind(data[position] as AllActivityModel, ScheduleToDayAdapter())
                holder.initOnClick(onClickListener)
            }
            is ELibraryHolder -> {
                holder.bind(data[position] as AllActivityModel, EPustakaAdapter())
                holder.initOnClick(onClickListener)
            }
            is CurrentAccessHolder -> {
                holder.bind(data[position] as AllActivityModel, CurrentReadBookAdapter())
                holder.initOnClick(onClickListener)
            }
            is ServiceHolder -> {
                // No initOnClick call here. ServiceHolder has none, and its bind hides the
                // show-more button anyway.
                holder.bind(data[position] as AllActivityModel, ServiceAdapter())
            }
            is SuggestFriendHolder -> {
                holder.bind(data[position] as AllActivityModel, SuggestFriendsAdapter())
                holder.initOnClick(onClickListener)
            }
            is TrainingListHolder -> {
                holder.bind(data[position] as AllActivityModel, TrainingAdapter())
                holder.initOnClick(onClickListener)
            }
            is MyTrainingListHolder -> {
                holder.bind(data[position] as AllActivityModel, MyTrainingAdapter())
                holder.initOnClick(onClickListener)
            }
            is NewsTodayHolder -> {
                holder.bind(data[position] as AllActivityModel, NewsListAdapter())
                holder.initOnClick(onClickListener)
            }

        }
    }

    /**
     * Declared inner so onClick can reach the outer `action`. It implements OnClickListener so the
     * nested EPustakaAdapter can report taps back to it.
     */
    inner class ELibraryHolder(private val itemCategoryBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemCategoryBinding.root),
        OnClickListener {
        fun bind(item: AllActivityModel, eLibraryAdapter: EPustakaAdapter) {
            // A null `list` makes this non-null cast throw. With an empty data list nothing below
            // runs, so a recycled row keeps whatever title and adapter it was last given.
            val model : EpustakaListModel = item.list as EpustakaListModel
            if (model.data.isNotEmpty()){
                itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.label_epustaka)
                itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
                itemCategoryBinding.rvContentDetail.adapter = eLibraryAdapter
                (itemCategoryBinding.rvContentDetail.adapter as EPustakaAdapter).setDatas(model.data)
                // The nested adapter calls back into this holder, which forwards the tap to
                // `action`.
                eLibraryAdapter.onClickListener = this
            }
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                // bindingAdapterPosition is read when the button is tapped, not when the row is
                // bound, so it follows later inserts and moves. It is RecyclerView.NO_POSITION
                // (-1) if the row has been removed.
                onClickListener.onClick(this.bindingAdapterPosition, 4)
            }
        }

        /**
         * The type argument is ignored. The position is the index inside the e-library list, not
         * this row's position in the outer list.
         */
        override fun onClick(position: Int, type: Int) {
            action.onElibraryItemClick(position)

        }

    }
    /**
     * Not inner, so it cannot reach `action`. It gives its nested adapter no click listener, so
     * only its show-more button reports taps (code 5).
     */
    class ClassTodayHolder(private val itemCategoryOfClassBinding: ItemCategoryOfClassBinding) :
        RecyclerView.ViewHolder(itemCategoryOfClassBinding.root) {
        fun bind(item: AllActivityModel, scheduleToDayAdapter: ScheduleToDayAdapter) {
            // Only the ArrayList part is checked at runtime. filterIsInstance then keeps only
            // Event elements, so a payload of [Event, Event, String] yields two events, and an
            // empty or unrelated list yields an empty schedule.
            val list = item.list as ArrayList<*>
            val newList = list.filterIsInstance<Event>()
            itemCategoryOfClassBinding.tvCategoryOfClassName.text = MocoApp.appContext.getString(R.string.label_myschedule)
            itemCategoryOfClassBinding.rvCategoryOfClassContentDetail.layoutManager = LinearLayoutManager(itemCategoryOfClassBinding.rvCategoryOfClassContentDetail.context, RecyclerView.HORIZONTAL, false)
            itemCategoryOfClassBinding.rvCategoryOfClassContentDetail.adapter = scheduleToDayAdapter
            (itemCategoryOfClassBinding.rvCategoryOfClassContentDetail.adapter as ScheduleToDayAdapter).setDatas(newList)
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryOfClassBinding.btnCategoryOfClassShowMore.setOnClickListener {
                onClickListener.onClick(this.bindingAdapterPosition, 5)
            }
        }

    }
    /**
     * Keeps its own copy of the books in listItem so onClick can turn a tapped index into a
     * BookModel without asking the nested adapter.
     */
    class RecommendationHolder(private val itemCategoryBinding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(itemCategoryBinding.root), OnClickListener {
        /**
         * Emptied and refilled on each non-empty bind. It must stay index-aligned with what the
         * nested BookAdapter displays, because onClick indexes it directly.
         */
        private var listItem : ArrayList<BookModel> = arrayListOf()
        fun bind(item: AllActivityModel, bookAdapter: BookAdapter) {
            val model : BookMoreModel = item.list as BookMoreModel
            if (model.data.isNotEmpty()){
                itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.recommendation)
                itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
                itemCategoryBinding.rvContentDetail.adapter = bookAdapter
                // Clearing first stops a rebind from appending: rebinding a 10-book section keeps
                // 10 entries, not 20.
                listItem.clear()
                listItem.addAll(model.data)
                (itemCategoryBinding.rvContentDetail.adapter as BookAdapter).setDatas(listItem)
                (itemCategoryBinding.rvContentDetail.adapter as BookAdapter).onClickListener = this
            }
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(this.bindingAdapterPosition, 1)
            }
        }

        /**
         * The type argument is ignored. The tapped index selects from listItem, and that BookModel
         * is put on the BookDetailAct intent under the key "book".
         */
        override fun onClick(position: Int, type: Int) {
            val detail = Intent(itemView.context, BookDetailAct::class.java).apply {
                putExtra("book", listItem[position])
            }
            itemView.context.startActivity(detail)
        }
    }
    /**
     * Binding is skipped entirely when `list` is null, so a recycled row then keeps its previous
     * contents.
     */
    class CurrentAccessHolder(private val itemCategoryBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemCategoryBinding.root) {
        fun bind(item: AllActivityModel, selfLoanAdapter: CurrentReadBookAdapter) {
            if (item.list != null){
                val model : LoanModel = item.list as LoanModel
                itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.label_last_accessed)
                itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
                itemCategoryBinding.rvContentDetail.adapter = selfLoanAdapter
                val list: ArrayList<BookModel> = arrayListOf()
                // Precondition: LoanModel.data must be non-null, otherwise `!!` throws
                // NullPointerException. An empty list is allowed and gives an empty horizontal
                // strip.
                list.addAll(model.data!!)
                (itemCategoryBinding.rvContentDetail.adapter as CurrentReadBookAdapter).setDatas(list)
            }

        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(this.bindingAdapterPosition, 2)
            }
        }
    }
    /**
     * Unlike MyTrainingListHolder, bind does not check for a null `list`. A null payload fails the
     * non-null cast, and a null `data` fails the `!!`.
     */
    class TrainingListHolder(private val itemCategoryBinding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(itemCategoryBinding.root) {
        fun bind(item: AllActivityModel, trainingAdapter: TrainingAdapter) {
            val model : TrainingModel = item.list as TrainingModel
            itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.title_online_training)
            itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
            itemCategoryBinding.rvContentDetail.adapter = trainingAdapter
            val list: ArrayList<TrainingModel.Data> = arrayListOf()
            list.addAll(model.data!!)
            (itemCategoryBinding.rvContentDetail.adapter as TrainingAdapter).setDatas(list)
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                // Reports section code 6. MyTrainingListHolder uses the same layout and model type
                // but reports 7, which is how a listener tells the two training rows apart.
                onClickListener.onClick(this.bindingAdapterPosition, 6)
            }
        }
    }

    /**
     * Shares TrainingModel with TrainingListHolder but shows a different title, feeds
     * MyTrainingAdapter, and leaves the row untouched when `list` is null.
     */
    class MyTrainingListHolder(private val itemCategoryBinding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(itemCategoryBinding.root) {
        fun bind(item: AllActivityModel, myTrainingAdapter: MyTrainingAdapter) {
            if (item.list != null) {
                val model: TrainingModel = item.list as TrainingModel
                itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.title_your_ticket)
                itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(
                    itemCategoryBinding.rvContentDetail.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                itemCategoryBinding.rvContentDetail.adapter = myTrainingAdapter
                val list: ArrayList<TrainingModel.Data> = arrayListOf()
                list.addAll(model.data!!)
                (itemCategoryBinding.rvContentDetail.adapter as MyTrainingAdapter).setDatas(list)
            }
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(this.bindingAdapterPosition, 7)
            }
        }
    }
    /**
     * Also not null-tolerant: the cast to non-null ServiceModel throws on a null `list` before the
     * nullable type or the safe call can help. Services have no item-tap handling here.
     */
    class ServiceHolder(private val itemCategoryBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemCategoryBinding.root) {
        fun bind(item: AllActivityModel, serviceAdapter: ServiceAdapter) {
            val model : ServiceModel? = item.list as ServiceModel
            itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.label_perpusnas_service)
            itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
            itemCategoryBinding.rvContentDetail.adapter = serviceAdapter
            val list: ArrayList<ServiceModel.Data> = arrayListOf()
            list.addAll(model?.data!!)
            (itemCategoryBinding.rvContentDetail.adapter as ServiceAdapter).setDatas(list)
            // The show-more button and its arrow are hidden on every bind and never shown again. A
            // ServiceHolder only ever serves viewType 8, so recycling cannot carry this hidden
            // state into another section.
            itemCategoryBinding.btnShowMore.visibility = View.GONE
            itemCategoryBinding.ivArrowMore.visibility = View.GONE
        }
    }

    /**
     * Declared inner for `action`. It keeps the adapter and the friend list so a follow tap can
     * pass both to the action handler.
     */
    inner class SuggestFriendHolder(private val itemCategoryBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemCategoryBinding.root), OnClickListener {
        private lateinit var suggestFriendAdapter: SuggestFriendsAdapter
        /**
         * Replaced through setData on every non-empty bind. When the list is empty it keeps the
         * previous value, but no taps arrive then because the section is hidden.
         */
        private var data : List<ProfileModel.Data> = listOf()

        fun setData(data: List<ProfileModel.Data>){
            this.data = data
        }
        fun bind(item: AllActivityModel, adapter: SuggestFriendsAdapter) {
            val model : UserFollowListModel? = item.list as UserFollowListModel
            this.suggestFriendAdapter = adapter
            // Made visible again on every bind because the empty branch below hides it. A recycled
            // row that was hidden then reappears once suggestions exist.
            itemCategoryBinding.clCategory.visibility = View.VISIBLE
            itemCategoryBinding.tvCategoryName.text = MocoApp.appContext.getString(R.string.label_come_on_follow_your_friend)

            // The `!!` never fires in practice: a null `list` has already failed the cast above.
            if (model!!.data.isNotEmpty()){
                itemCategoryBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemCategoryBinding.rvContentDetail.context, RecyclerView.HORIZONTAL, false)
                itemCategoryBinding.rvContentDetail.adapter = suggestFriendAdapter

                setData(model.data)
                (suggestFriendAdapter).setDatas(model.data)
                (suggestFriendAdapter).onClickListener = this
            }else{
                // With no suggestions the whole category container is hidden, title and show-more
                // button included. The nested list keeps whatever adapter it had.
                itemCategoryBinding.clCategory.visibility = View.GONE
            }
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(this.bindingAdapterPosition, 3)
            }
        }

        /**
         * Only type 1 from SuggestFriendsAdapter is acted on; any other type is ignored. The
         * handler receives the index together with the adapter and data, so it can change the
         * shown list itself.
         */
        override fun onClick(position: Int, type: Int) {
            if (type == 1){
                action.onSuggestFriendsFollow(position,suggestFriendAdapter,data)
            }
        }

    }

    /**
     * Not inner. It handles its own item taps by opening NewsDetailsAct, and remembers the adapter
     * so onClick can look up the tapped article.
     */
    class NewsTodayHolder(private val  itemNewsListBinding: ItemNewsListBinding) : RecyclerView.ViewHolder(itemNewsListBinding.root), OnClickListener {
        private lateinit var newsListAdapter: NewsListAdapter
        fun bind(item: AllActivityModel, newsListAdapter: NewsListAdapter) {
            val model : ArticleListModel? = item.list as ArticleListModel
            this.newsListAdapter = newsListAdapter
            itemNewsListBinding.clCategory.visibility = View.VISIBLE
            itemNewsListBinding.tvCategoryName.text = itemView.context.getString(R.string.label_todays_news)

            // The only section laid out vertically. Articles stack inside the card instead of
            // scrolling sideways like the other sections.
            itemNewsListBinding.rvContentDetail.layoutManager = LinearLayoutManager(itemNewsListBinding.rvContentDetail.context, RecyclerView.VERTICAL, false)
            itemNewsListBinding.rvContentDetail.adapter = newsListAdapter
            val newList : ArrayList<ArticleListModel.Data> = arrayListOf()
            // ArticleListModel.data is used without a null check. An empty list is allowed and
            // shows a titled card with no articles.
            newList.addAll(model!!.data)
            (newsListAdapter).setDatas(newList)
            newsListAdapter.onClickListener = this
        }

        fun initOnClick(onClickListener: OnClickListener){
            itemNewsListBinding.btnShowMore.setOnClickListener {
                // The code sent is 8, not this row's viewType 9, and 8 is also ServiceHolder's
                // viewType. A listener should use these codes as they are, not map them back to
                // viewTypes.
                onClickListener.onClick(this.bindingAdapterPosition, 8)
            }
        }

        override fun onClick(position: Int, type: Int) {
            // The article is looked up and cast before type is checked, so an out-of-range
            // position or a non-Data element throws even for taps that are otherwise ignored.
            val data = newsListAdapter.listData[position] as ArticleListModel.Data
            if (type == 1) {
                // Only type 1 opens the detail screen, and it passes just the article id under the
                // key "news_id".
                itemView.context.startActivity(Intent(itemView.context,NewsDetailsAct::class.java).putExtra("news_id",data.id))
            }
        }

    }


    /**
     * A bare holder for shimmer placeholders and the blank fallback row. It carries no binding, so
     * nothing in it can be updated after inflation.
     */
    class LoadMoreHolder(view: View) :
        RecyclerView.ViewHolder(view)

}
