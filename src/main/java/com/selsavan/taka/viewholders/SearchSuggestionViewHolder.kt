/*
 * Binds one search-suggestion row: it sets the title, chooses a type icon by matching the
 * suggestion's type string, and on tap sends the user to the matching destination. A tap first
 * hides the soft keyboard. It then offers the selection to the hosting GlobalSearchActivity, and
 * only a true answer ends the handling there. Otherwise the same type string chooses one of three
 * routes: a navigation action with a fragment bundle, the goals app, or a new DataAppActivity.
 */
package com.selsavan.taka.viewholders

import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.databinding.SearchSuggestionRowBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.fragments.AlertDetailsFragment
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.GroupMembersFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.model.SearchSuggestion

class SearchSuggestionViewHolder(private val itemBinding: SearchSuggestionRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
  fun bind(searchSuggestion: SearchSuggestion) {
    with(itemBinding) {
      title.text = searchSuggestion.title

      val context = itemView.context
      // Matching is on exact strings. "buzz" and "buzz_channel" share an icon, as do "project" and
      // "task", and "card" and "app_card". A type with no branch sets no new drawable.
      when (searchSuggestion.type) {
        "buzz" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_chats))
        }
        "buzz_channel" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_chats))
        }
        "dojo_message" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_chatquestion))
        }
        "project" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_checksquare))
        }
        "task" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_checksquare))
        }
        "card", "app_card" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_chartbar))
        }
        "page" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_pagesbar))
        }
        "user" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_user))
        }
        "app" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_marketplace))
        }
        "objective" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_goals))
        }
        "knowledge_base" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_graduationcap))
        }
        "alert" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_bellsimple))
        }
        "group" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_users))
        }
        "connector" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_plug))
        }
        "key_result" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_analytics))
        }
        "dataset" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_database))
        }
        "data_app" -> {
          typeIcon.setImageDrawable(getDrawable(context, R.drawable.ic_phosphor_rocket))
        }
      }
      // This runs after the when so the tint applies to whichever drawable was just set. The null
      // check skips tinting when the view has no drawable.
      typeIcon.drawable?.setTint(itemView.context.getColor(R.color.icon))
      // The clicked view is kept as `view` because inside the nested `let` blocks `it` is the id.
      // Navigation is started from this view.
      root.onClick { val view = this
        // The keyboard is hidden before any routing, so it also goes away when the search activity
        // handles the result itself.
        KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())

        val activity = itemView.getActivity()
        if (activity != null) {
          // Only a GlobalSearchActivity gets the first chance. Any other activity type gives null
          // here, and null, like false, falls through to the type-based routing below.
          val wasHandled = (activity as? GlobalSearchActivity)?.resultSelected(
            searchSuggestion.databaseId,
            searchSuggestion.title,
            searchSuggestion.type
          )
          // `wasHandled` is a nullable Boolean, so it is compared to true and not used directly as
          // a condition.
          if (wasHandled == true) {
            return@onClick
          }
        }

        // A branch with an empty body does nothing more after the keyboard is hidden.
        when (searchSuggestion.type) {
          "knowledge_base" -> {
          }
          "dojo_message" -> {
          }
          "buzz_channel" -> {
            // Branches that wrap their call in `databaseId?.let` do nothing at all when the
            // suggestion has no id.
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.getBundle(it))
            }
          }
          "connector" -> {
          }
          "project" -> {
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.projectDetailsAction, ProjectDetailsFragment.getBundle(it))
            }
          }
          "app" -> {
          }
          "page" -> {
            // Unlike most branches, "page" and the card types pass `databaseId` straight to their
            // bundle builders even when it is null.
            view.navigate(R.id.pageAction, PageFragment.getBundle(searchSuggestion.databaseId))
          }
          "card", "app_card" -> {
            view.navigate(
              R.id.cardAction,
              NewCardDetailsFragment.newBundle(searchSuggestion.databaseId)
            )
          }
          "task" -> {
          }
          "objective" -> {
            searchSuggestion.databaseId?.let {
              // The id is handed to `openGoalsApp` as a Long, so `toLong()` converts it first. The
              // call runs on the activity found from this row, which may be null.
              itemView.activityOrNull().openGoalsApp(it.toLong())
            }
          }
          "buzz" -> {
          }
          "user" -> {
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.profileAction, ProfileNavFragment.getBundle(it))
            }
          }
          "alert" -> {
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.alertDetailsAction, AlertDetailsFragment.getBundle(it))
            }
          }
          "group" -> {
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.groupMembersAction, GroupMembersFragment.getBundle(it))
            }
          }
          "key_result" -> {
          }
          "dataset" -> {
            searchSuggestion.databaseId?.let {
              view.navigate(R.id.datasourceDetailsAction, DataSourceDetailsFragment.getBundle(it))
            }
          }
          "data_app" -> {
            searchSuggestion.databaseId?.let {
              // The DataAppActivity is started only when an activity can be found from the row's
              // view.
              itemView.getActivity()?.apply {
                startActivity(DataAppActivity.newIntent(this, it))
              }
            }
          }
        }
      }
    }
  }
}
