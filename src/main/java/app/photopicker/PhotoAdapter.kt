/*
 * Backs the photo grid: an optional camera tile, an optional add tile, then one entry per photo,
 * all kept in an AsyncListDiffer that every count, id, type and bind reads from. submitPhotos
 * either replaces the list, adding the tiles and picking the first sample photo as the selection,
 * or appends photos to what is shown. Each bound photo row observes selectedPhotoLiveData through
 * a FunctionObserver around a PhotoSelectionUpdater. photoObservers keeps one such observer per
 * holder, so a rebind swaps it instead of stacking another. View types 3, 1 and 2 tie
 * getItemViewType to the branches of onCreateViewHolder and the casts in onBindViewHolder.
 */
package app.photopicker

import action.AdapterClickListener
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.AddItemBinding
import app.databinding.CameraItemBinding
import app.databinding.PhotoItemBinding
import app.gallery.Photo
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import font.FontLoader
import photopicker.config.PhotoPickerConfig
import app.language.ui2.ActionClickListener

/**
 * context is used only during construction, to resolve the two selection drawables. owner scopes
 * every selection observer added in onBindViewHolder.
 */
internal class PhotoAdapter(
    context: Context,
    val owner: LifecycleOwner,
    val config: PhotoPickerConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * AsyncListDiffer computes the diff off the main thread, so currentList holds the previous
     * list until the result is applied. Reading positions from it keeps them in step with the
     * updates RecyclerView has been given.
     */
    val differ: AsyncListDiffer<ListItem> = AsyncListDiffer(this, PhotoItemDiffCallback())

    /**
     * Holds the single selected photo. Every bound photo row observes it, and submitPhotos sets it
     * when the list is replaced and contains a sample photo.
     */
    val selectedPhotoLiveData: MutableLiveData<Photo> = MutableLiveData()

    /** Selection observer currently attached for each bound photo row. */
    private val photoObservers = HashMap<RecyclerView.ViewHolder, Observer<in Photo>>()

    /**
     * Both tile flags are read from config once, here, so later config changes do not add or
     * remove tiles.
     */
    val showCamera: Boolean = config.systemConfig.isVisibilityCamera

    val showAdd: Boolean = config.systemConfig.isVisibilityAddPhoto

    /**
     * Resolved once and handed to every row by PhotoSelectionUpdater as the rbSelect background.
     * ContextCompat.getDrawable may return null, which leaves that background empty.
     */
    val selectedBackground: Drawable? = ContextCompat.getDrawable(context, config.uiConfig.icons.selectedPhoto)

    val unselectedBackground: Drawable? = ContextCompat.getDrawable(context, config.uiConfig.icons.unselectedPhoto)

    /**
     * Called by AddClickListener with the add tile's adapter position; while it is null, taps on
     * the add tile do nothing.
     */
    var photoClickListener: ((Int) -> Unit)? = null

    /** Told of each photo the user taps. */
    var nativeClickListener: ((Photo) -> Unit)? = null

    /** Run by the camera tile. */
    var cameraAction: (() -> Unit)? = null

    /**
     * Read-only view of the list the differ last applied.
     */
    val currentList: List<ListItem> get() = differ.currentList

    /**
     * RecyclerView refuses a stable-id change once observers are registered, so this is set in
     * init. getItemId must then give each entry a distinct id. The camera and add tiles take -1
     * and -2, which differ from each other and from any photo whose id is neither.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * With isClearOldPhotos, the shown list is dropped and rebuilt as tiles plus photos. Without
     * it, the photos are appended and no tiles are added, so paging in more photos does not repeat
     * the tiles. Example: camera and add both enabled, not an add-photos picker intent, and photos
     * A and B with only B a sample. Clearing gives [camera, add, A, B] and selects B. A later call
     * with C and no clearing gives [camera, add, A, B, C] and leaves the selection unchanged.
     */
    fun submitPhotos(photos: List<Photo>, isClearOldPhotos: Boolean, isSelectedAddPhotosPickerIntent: Boolean) {
        val headerItems = if (isClearOldPhotos) {
            val temp = ArrayList<ListItem>()
            if (showCamera) {
                temp.add(CameraItem)
            }
            // The add tile is left out for an add-photos picker intent, even when showAdd is true.
            if (isSelectedAddPhotosPickerIntent.not() && showAdd)
                temp.add(AddItem)

            temp.toList()
        } else emptyList()

        val photoItems = photos.map(::PhotoItem)

        // Camera and add items come before the photos
        val combined = headerItems + photoItems

        // A fresh mutable copy is needed because the differ's list is read-only, and submitList
        // ignores the very list instance it already holds.
        val newList = differ.currentList.toMutableList()
        if (isClearOldPhotos) {
            newList.clear()

            // Header tiles map to null, so this finds the first photo marked as a sample. When
            // there is none, the selection is left as it was.
            val firstSelectedPhoto = combined.firstNotNullOfOrNull {
                val isSample = when (it) {
                    AddItem,
                    CameraItem -> false
                    is PhotoItem -> it.photo.isSample
                }

                if (isSample) {
                    it
                } else {
                    null
                }
            }

            if (firstSelectedPhoto != null) {
                // The cast cannot fail because only a PhotoItem can come back non-null from the
                // search above.
                selectedPhotoLiveData.value = (firstSelectedPhoto as PhotoItem).photo
            }
        }

        newList.addAll(combined)
        // The new list is shown only once the background diff finishes, so getItemCount called
        // right after this still reports the old size.
        differ.submitList(newList)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Supplies the ids that setHasStableIds requires: tiles use fixed negative ids and photos use
     * their own id, so two PhotoItems with the same photo id would share an id.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = differ.currentList.get(position)) {
            CameraItem -> -1L
            AddItem -> -2L
            is PhotoItem -> item.photo.id
        }
    }

    /**
     * These numbers must match onCreateViewHolder, which builds the add tile for 1, the camera
     * tile for 3 and a photo row for anything else.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position]) {
            CameraItem -> 3
            AddItem -> 1
            is PhotoItem -> 2
        }
    }

    /**
     * Each cast relies on getItemViewType having routed the position to the matching holder type;
     * a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when (item) {
            AddItem -> {
                holder as AddViewHolder
                holder.binding.run {
                    root.setOnClickListener(
                        AddClickListener(
                            holder.adapter,
                            holder
                        )
                    )

                    // The label text and the icon share the textPrimary color, and the label uses
                    // the configured medium font.
                    val textColor = holder.adapter.config.uiConfig.colors.textPrimary

                    tvAddPhoto.setTextColor(textColor)
                    tvAddPhoto.typeface =
                        FontLoader.load(
                            holder.adapter.config.uiConfig.font.medium,
                            root.context

                        )

                    imgAddPhoto.imageTintList = ColorStateList.valueOf(holder.adapter.config.uiConfig.colors.textPrimary)
                }
            }
            CameraItem -> {
                holder as CameraViewHolder
                holder.binding.run {
                    tvCamera.setTextColor(holder.adapter.config.uiConfig.colors.textPrimary)
                    tvCamera.typeface =
                        FontLoader.load(
                            holder.adapter.config.uiConfig.font.medium,
                            root.context

                        )
                }

                holder.binding.root.setOnClickListener(AdapterClickListener(holder.adapter, 13))
            }
            is PhotoItem -> {
                holder as PhotoViewHolder
                val p = item.photo
                holder.binding.run {
                    // override asks Glide for a 200 by 200 pixel image whatever the cell size, so
                    // each grid decode stays small.
                    Glide.with(imgPhoto)
                        .load(p.image)
                        .override(200, 200)
                        .into(imgPhoto)

                    // A recycled holder still carries the observer from its previous photo, and
                    // removing it first keeps one observer per holder. Without this, a holder
                    // bound to photo 5 and then photo 9 would run both updaters on the same views,
                    // and selecting 5 would mark the row that now shows 9.
                    photoObservers.remove(holder)?.let { holder.adapter.selectedPhotoLiveData.removeObserver(it) }
                    // LiveData calls a new observer with its current value once the owner is
                    // started, so a freshly bound row shows its selection state without waiting
                    // for the next change. If no value has been set yet, nothing is called.
                    holder.adapter.selectedPhotoLiveData.observe(
                        holder.adapter.owner,
                        FunctionObserver(
                            PhotoSelectionUpdater(p, this, holder.adapter)
                        ).also { photoObservers[holder] = it }
                    )

                    val textColor = holder.adapter.config.uiConfig.colors.textPrimary

                    tvSample.setTextColor(textColor)
                    // The tint is kept on the view and applied to the background drawable set on
                    // the next line.
                    tvSample.backgroundTintList = ColorStateList.valueOf(holder.adapter.config.uiConfig.colors.background)
                    tvSample.setBackgroundResource(R.drawable.bg_demo_text)

                    tvSample.typeface =
                        FontLoader.load(
                            holder.adapter.config.uiConfig.font.medium,
                            root.context

                        )

                    // The sample label shows only for sample photos, the same flag submitPhotos
                    // uses to pick the first selection.
                    if (p.isSample) {
                        tvSample.visibility = View.VISIBLE
                    } else {
                        tvSample.visibility = View.GONE
                    }

                    // viewSelected is only tinted here; whether it shows is left to
                    // PhotoSelectionUpdater.
                    viewSelected.backgroundTintList = ColorStateList.valueOf(holder.adapter.config.uiConfig.colors.primary)

                    root.setOnClickListener(ActionClickListener(2, p, holder.adapter))
                }
            }
        }
    }

    /**
     * Every branch inflates without attaching, since RecyclerView attaches the view itself, and
     * then looks up the required children one by one. missingId is moved to each id before its
     * lookup, so the NullPointerException names the first absent view. Some children, such as
     * clPickPhoto and img_camera, are only checked for and are not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val result = when (viewType) {

            1 -> {
                val view = inflater.inflate(R.layout.item_photo_add, parent, false)

                // Id of the view reported when a lookup fails
                var missingId = R.id.clPickPhoto

                if (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? != null) {
                    missingId = R.id.imgAddPhoto
                    val imgAddPhoto = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?

                    if (imgAddPhoto != null) {

                        missingId = R.id.tvAddPhoto
                        val tvAddPhoto = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (tvAddPhoto != null) {
                            missingId = R.id.vContent
                            val vContent: View? = ViewBindings.findChildViewById<View>(view, missingId)
                            if (vContent != null) {
                                // The add tile's root must be a CardView, or this cast throws
                                // ClassCastException.
                                val cardView = view as CardView
                                val binding = AddItemBinding(
                                    cardView,
                                    imgAddPhoto,
                                    tvAddPhoto,
                                    vContent
                                )

                                AddViewHolder(
                                    this,
                                    binding
                                )
                            } else throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        missingId
                                    )
                                )
                            )
                        } else throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    missingId
                                )
                            )
                        )
                    } else throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(missingId)
                        )
                    )
                } else throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            missingId
                        )
                    )
                )
            }
            // The camera tile is built like the add tile, but its image is only checked, so
            // CameraItemBinding holds just the text and content views.
            3 -> {
                val view = inflater.inflate(R.layout.item_photo_camera, parent, false)

                var missingId = R.id.clPickPhoto

                if (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? != null) {
                    missingId = R.id.img_camera

                    if (ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? != null) {
                        missingId = R.id.tvCamera
                        val tvCamera = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (tvCamera != null) {
                            missingId = R.id.vContent
                            val vContent: View? = ViewBindings.findChildViewById<View>(view, missingId)

                            if (vContent != null) {
                                val materialCardView = view as CardView
                                val binding = CameraItemBinding(
                                    materialCardView,
                                    tvCamera,
                                    vContent
                                )

                                CameraViewHolder(
                                    this,
                                    binding
                                )
                            } else throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        missingId
                                    )
                                )
                            )
                        } else throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(missingId)
                            )
                        )
                    } else throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(missingId)
                        )
                    )
                } else throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            else -> {
                // Type 2, and any type not matched above, builds a photo row.
                val inflate = inflater.inflate(R.layout.item_photo, parent, false)

                var missingId = R.id.imgPhoto

                val imgPhoto = ViewBindings.findChildViewById<View>(inflate, missingId) as AppCompatImageView?
                if (imgPhoto != null) {
                    missingId = R.id.rbSelect
                    val rbSelect: View? = ViewBindings.findChildViewById<View>(inflate, missingId)

                    if (rbSelect != null) {
                        missingId = R.id.tvSample
                        val tvSample = ViewBindings.findChildViewById<View>(inflate, missingId) as TextView?

                        if (tvSample != null) {
                            missingId = R.id.viewSelected
                            val viewSelected: View? = ViewBindings.findChildViewById<View>(inflate, missingId)
                            if (viewSelected != null) {
                                // The photo row's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val constraintLayout = inflate as ConstraintLayout
                                val binding = PhotoItemBinding(
                                    constraintLayout,
                                    imgPhoto,
                                    rbSelect,
                                    tvSample,
                                    viewSelected
                                )

                                PhotoViewHolder(
                                    this,
                                    binding
                                )
                            } else throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.resources.getResourceName(
                                        missingId
                                    )
                                )
                            )
                        } else throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.resources.getResourceName(
                                    missingId
                                )
                            )
                        )
                    } else throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.resources.getResourceName(
                                missingId
                            )
                        )
                    )
                } else throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(missingId)
                    )
                )
            }
        }

        return result
    }
}
