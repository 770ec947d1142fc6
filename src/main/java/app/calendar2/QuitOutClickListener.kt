package app.calendar2

import android.content.DialogInterface
import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.base.flow.NavSlideOptionsBuilder
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.R
import com.torrerix.and.wq.app.journal.DetailFragment
import kotlinx.coroutines.launch

class QuitOutClickListener(private val fragment: DetailFragment): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog closes before the quit request starts.
        dialog.dismiss()
        fragment.viewLifecycleScope.launch {
            val success = fragment.viewModel.quitJournal()
            // Navigates to the main journal screen only after quitting succeeded; on failure the
            // user stays here. The screens of the quit journal leave the back stack with the old board.
            if(success) {
                fragment.findNavController().navigate(
                    Uri.parse("weiq://app.journal/main"),
                    navOptions { NavSlideOptionsBuilder(this); popUpTo(R.id.mainFragment) { inclusive = true } }
                )
            }
        }
    }
}
