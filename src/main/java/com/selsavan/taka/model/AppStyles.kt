package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 앱 스타일(배경)을 정의하는 데이터 모델
 */
@Parcelize
data class AppStyles(
    @SerializedName("backgroundColor") var backgroundColor: ThemeValue? = null
) : Parcelable
