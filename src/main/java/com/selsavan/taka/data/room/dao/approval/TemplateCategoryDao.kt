package com.selsavan.taka.data.room.dao.approval

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.taka.data.room.entity.approval.TemplateCategory

/**
 * 템플릿 카테고리 DAO.
 */
@Dao
interface TemplateCategoryDao {

    /**
     * 전체 카테고리 조회 (이름 오름차순).
     */
    @Query("SELECT * FROM template_category ORDER BY name COLLATE NOCASE")
    fun getAll(): LiveData<List<TemplateCategory>>

    /**
     * 카테고리 일괄 삽입 (덮어쓰기).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg categories: TemplateCategory)

    /**
     * 테이블 비우기.
     */
    @Query("DELETE FROM template_category")
    fun deleteAll()
}
