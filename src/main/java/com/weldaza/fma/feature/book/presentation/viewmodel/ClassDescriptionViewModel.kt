/*
 * Turns a ClassEntity into display values for its description and prerequisite notes. It also
 * works out whether each part should be shown. Each value comes from the single classEntity
 * source, so all of them update together when setClassEntity posts an entity.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model2.ClassEntity

class ClassDescriptionViewModel : ViewModel() {
    private val classEntity = MutableLiveData<ClassEntity>()

    /**
     * Parses twice so that escaped markup renders. For example, "&lt;b&gt;Hi&lt;/b&gt;" first
     * becomes the text "<b>Hi</b>", and the second parse then shows "Hi" in bold.
     */
    val prerequisiteNotes: LiveData<CharSequence> = this.classEntity.map { classEntity ->
        val preInput = HtmlCompat.fromHtml(classEntity.prerequisiteNotes, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                .toString()
        HtmlCompat.fromHtml(preInput, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    val description: LiveData<CharSequence> = this.classEntity.map { classEntity ->
        classEntity.description
    }

    /**
     * Text that is empty or only whitespace counts as blank, so it hides the section.
     */
    val shouldShowDescription = this.classEntity.map { !it.description.isBlank() }
    val shouldShowPrereqNotes = this.classEntity.map { !it.prerequisiteNotes.isBlank() }

    /**
     * Refers to the same LiveData object as shouldShowPrereqNotes, not to a copy of it.
     */
    val prereqNotesVisible = this.shouldShowPrereqNotes

    val shouldShowDescriptionLabel = this.classEntity.map {
        it.description.isNotBlank()
    }

    /**
     * Because postValue is used, the derived values update asynchronously on the main thread, not
     * straight away.
     */
    fun setClassEntity(classEntity: ClassEntity) {
        this.classEntity.postValue(classEntity)
    }
}
