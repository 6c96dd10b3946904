/*
 * Models the onboarding screen as a layout plus an ordered list of pages, each either a content
 * page or a full-screen ad page with its own native ad config. Each page kind writes its own
 * fields and then hands the parcel to NativeAdConfig, so each CREATOR reads its fields in that
 * order before calling NativeAdConfig.CREATOR.
 */
package app.systemconfig

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes
import com.glorci.aiart.artgenerator.photoeditor.R

data class OnboardingConfig(
    @LayoutRes val layoutId: Int = R.layout.activity_onboarding,
    val listOnboarding: List<OnboardingItem>
) {

    /**
     * Sealed, so every page is one of the two nested kinds; in both, nativeAdConfig returns the
     * same object as nativeAd.
     */
    sealed interface OnboardingItem : Parcelable {
        val nativeAdConfig: NativeAdConfig
        val nativeAd: NativeAdConfig

        data class OnboardingContent(
            @LayoutRes val layoutId: Int,
            val layoutSegments: List<Int>,
            override val nativeAd: NativeAdConfig
        ) : OnboardingItem {
            constructor(
                @LayoutRes layoutId: Int,
                nativeAd: NativeAdConfig
            ) : this(layoutId, emptyList(), nativeAd)

            override val nativeAdConfig: NativeAdConfig
                get() = nativeAd

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(layoutId)
                // The count goes first so the reader knows how many ints follow; an empty list
                // writes only 0.
                dest.writeInt(layoutSegments.size)
                layoutSegments.forEach(dest::writeInt)
                // Written inline without class info, so the reader must call
                // NativeAdConfig.CREATOR directly at this exact position.
                nativeAd.writeToParcel(dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<OnboardingContent> {
                override fun createFromParcel(parcel: Parcel): OnboardingContent {
                    val layoutId = parcel.readInt()
                    val layoutSegmentCount = parcel.readInt()
                    // Example: ints 7, 2, 10, 11 give layoutId 7 and segments [10, 11], then the
                    // ad config is read.
                    val layoutSegments = buildList {
                        repeat(layoutSegmentCount) {
                            add(parcel.readInt())
                        }
                    }
                    return OnboardingContent(
                        layoutId = layoutId,
                        layoutSegments = layoutSegments,
                        nativeAd = NativeAdConfig.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OnboardingContent?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class OnboardingAdFullScreen(
            @LayoutRes val layoutId: Int,
            override val nativeAd: NativeAdConfig
        ) : OnboardingItem {
            override val nativeAdConfig: NativeAdConfig
                get() = nativeAd

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout-then-ad order but with no segment count, so the two formats can't be
             * read with each other's CREATOR.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(layoutId)
                nativeAd.writeToParcel(dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<OnboardingAdFullScreen> {
                override fun createFromParcel(parcel: Parcel): OnboardingAdFullScreen {
                    return OnboardingAdFullScreen(
                        layoutId = parcel.readInt(),
                        nativeAd = NativeAdConfig.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OnboardingAdFullScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
