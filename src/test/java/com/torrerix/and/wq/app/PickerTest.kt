/*
 * Drives the image picker under Robolectric against an in-memory media store. Setup signs in,
 * installs FakeMediaProvider under the MediaStore authority and grants the image-read permission.
 * Each test seeds gallery rows with image(), then launches the app and opens the picker by deep
 * link with query options. It then works the grid through tap(), cell() and marks() and reads back
 * the Snackbar, the fragment's view model or the fragment result. Helpers that touch views idle
 * afterwards so posted work settles before the next assertion.
 */
package com.torrerix.and.wq.app

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.data.image.ImageData
import app.media.picker.option.BucketOptionAdapter
import app.media.picker.option.BucketOptionViewHolder
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding
import com.torrerix.and.wq.app.media.picker.ui.ImageSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    @Before
    fun start() {
        // Each test starts from a new backend with a signed-in user. The returned user is not
        // kept, since no test here checks backend state.
        signedIn(startBackend())
        // Registered before any test inserts rows, so image() and the picker's own queries go to
        // the same fake provider.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // Granted up front so the picker does not ask. refusedStoragePermissionLeavesThePicker
        // revokes it again before launching the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Puts an image into the gallery as the device's media provider keeps it: its bucket is the folder [dir]. */
    private fun image(name: String, dir: String, mime: String = "image/jpeg", size: Long = 1000, added: Long = 1) =
        RuntimeEnvironment.getApplication().contentResolver.run {
            // insert returns the new row's Uri, and the !! fails the test if the provider refuses
            // the row. DATE_ADDED is then written by a separate update on that Uri. Larger values
            // sort earlier in the grid: a.jpg with added = 3 lands at position 0, ahead of b.jpg
            // (2) and c.png (1).
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, mime)
                // The folder gets a trailing slash, so "DCIM" is stored as "DCIM/". The picker
                // shows that folder as the bucket named DCIM.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/"); put(MediaStore.MediaColumns.SIZE, size)
                // Width and height are the same for every seeded image. Only name, folder, MIME
                // type, size and date differ between tests.
                put(MediaStore.MediaColumns.WIDTH, 800); put(MediaStore.MediaColumns.HEIGHT, 600)
            })!!.also { update(it, ContentValues().apply { put(MediaStore.MediaColumns.DATE_ADDED, added) }, null, null) }
        }

    /** Opens the picker from the home board by its deep link, as the editor does, and waits for its grid. */
    private fun MainActivity.openPicker(query: String, cells: Int): ImageSelectFragment {
        // Options travel as query parameters. maxCount, numbered, gifOption and gifEnable are the
        // ones these tests vary.
        screen.findNavController().navigate(Uri.parse("weiq://app.media/picker?$query"))
        // The safe calls yield 0 while the screen is not yet the picker or its grid has no
        // adapter, so the wait keeps polling instead of throwing. It needs at least cells items,
        // so a gallery with fewer images never passes.
        waitUntil { ((screen as? ImageSelectFragment)?.binding?.optionItemStageRv?.adapter?.itemCount ?: 0) >= cells }
        // The extra idle lets the grid lay out its rows, so cell() finds bound holders.
        idle(500)
        return screen as ImageSelectFragment
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
     * then throws. Positions passed here must be on screen.
     */
    private fun ImageSelectFragment.cell(position: Int) =
        (binding.optionItemStageRv.findViewHolderForAdapterPosition(position) as BucketOptionViewHolder).binding

    /** Taps the selection mark of the grid's cell at [position]. */
    private fun ImageSelectFragment.tap(position: Int) { cell(position).selection.performClick(); idle(100) }

    /** The selection marks of the grid's cells. */
    private fun ImageSelectFragment.marks() =
        (0 until binding.optionItemStageRv.adapter!!.itemCount).map { cell(it).selection.text.toString() }

    /** The text of the Snackbar the picker shows, if any. */
    private val ImageSelectFragment.snackbar
        get() = requireDialog().window!!.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    /**
     * Every test that cancels then expects to be back on MainFragment, or opens the picker again
     * from there.
     */
    private fun ImageSelectFragment.cancel() { binding.cancelSelectionBtn.performClick(); idle(500) }

    /**
     * Resolves a resource, so Snackbar texts are compared with the app's own strings rather than
     * literals.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun picksImagesAndHandsThemBack() {
        val a = image("a.jpg", "DCIM", added = 3)
        image("b.jpg", "DCIM", added = 2)
        val c = image("c.png", "Pictures", "image/png", added = 1)
        val app = launchApp()
        var result: Bundle? = null
        // The listener goes on the home screen's fragment manager with the activity as owner, and
        // before the picker opens. That way the bundle posted under "selection" is caught when the
        // picker returns.
        app.screen.parentFragmentManager.setFragmentResultListener("selection", app) { _, bundle -> result = bundle }
        val picker = app.openPicker("maxCount=3&numbered=true&gifOption=true&gifEnable=true", 3)
        picker.tap(0)
        picker.tap(2)
        // Two picks against maxCount 3 show as "2/3".
        waitUntil { picker.binding.countLimitHintTv.text.toString() == "2/3" }
        assertTrue(picker.binding.selectionConfirmBtn.isEnabled)
        picker.binding.selectionConfirmBtn.performClick()
        idle(500)
        val images = result!!.getParcelableArrayList<ImageData>("result")!!
        // The result lists a and c, the two tapped cells at positions 0 and 2, and leaves out b.
        assertEquals(listOf(a, c), images.map { it.uri })
        // Confirming also closes the picker.
        assertTrue(app.screen is MainFragment)
    }

    @Test
    fun selectionKeepsToItsLimit() {
        // added = 10, 9 and 8 put p0, p1 and p2 at positions 0, 1 and 2.
        repeat(3) { image("p$it.jpg", "DCIM", added = 10L - it) }
        val app = launchApp()
        var picker = app.openPicker("maxCount=2&numbered=true&gifOption=true&gifEnable=true", 3)
        picker.tap(0); picker.tap(1); picker.tap(2)
        // The third tap goes over maxCount 2: p2's mark stays empty while p0 and p1 read 1 and 2.
        assertEquals(listOf("1", "2", ""), picker.marks())
        assertEquals(text(R.string.med_can_not_choose_more), picker.snackbar)
        // unpicking renumbers the later picks
        picker.tap(0)
        // p1's mark moves from 2 to 1 once p0 is unpicked.
        assertEquals(listOf("", "1", ""), picker.marks())
        picker.cancel()
        assertTrue(app.screen is MainFragment)
        // with max 1 a second pick replaces the first
        picker = app.openPicker("maxCount=1&numbered=false&gifOption=true&gifEnable=true", 3)
        picker.tap(0); picker.tap(1)
        // With numbered=false the picked cell shows a check instead of a number.
        assertEquals(listOf("", "✓", ""), picker.marks())
        // Only the replacing pick is held by the view model.
        assertEquals(1, picker.viewModel.selectedOptions.size)
    }

    @Test
    fun gifsFollowThePickersOptions() {
        image("small.gif", "DCIM", "image/gif", added = 3)
        // 9 shl 20 is 9 MiB, over the 8 MiB limit. small.gif keeps the default 1000 bytes.
        image("big.gif", "DCIM", "image/gif", size = 9L shl 20, added = 2)
        image("photo.jpg", "DCIM", added = 1)
        val app = launchApp()
        // listed but not enabled: labelled, masked and refused with the reason
        var picker = app.openPicker("maxCount=9&numbered=true&gifOption=true&gifEnable=false", 3)
        // Position 0 is small.gif, the newest row.
        assertEquals("GIF", picker.cell(0).labelText.text.toString())
        // A foreground drawable is how the test sees the mask.
        assertNotNull(picker.cell(0).root.foreground)
        picker.tap(0)
        assertEquals(text(R.string.med_gif_not_support_yet), picker.snackbar)
        assertEquals(listOf("", "", ""), picker.marks())
        picker.cancel()
        // enabled: a GIF over 8 MiB is still refused
        picker = app.openPicker("maxCount=9&numbered=true&gifOption=true&gifEnable=true", 3)
        // big.gif at position 1 is refused, so small.gif at position 0 becomes pick 1. The
        // Snackbar still shows the refusal.
        picker.tap(1); picker.tap(0)
        assertEquals(text(R.string.med_gif_size_too_large), picker.snackbar)
        assertEquals(listOf("1", "", ""), picker.marks())
        picker.cancel()
        // not listed: left out of the grid and of the buckets' counts
        picker = app.openPicker("maxCount=9&numbered=true&gifOption=false&gifEnable=false", 1)
        assertEquals(1, picker.binding.optionItemStageRv.adapter!!.itemCount)
        // Two buckets each counting 1: the all-images bucket and DCIM, both holding only
        // photo.jpg.
        assertEquals(listOf(1, 1), picker.viewModel.buckets.value!!.map { it.count })
    }

    @Test
    fun anEmptyGalleryKeepsItsListsWhenThePickerResumes() {
        val app = launchApp()
        // No images are seeded, so openPicker's wait for cells would never pass. The deep link is
        // followed directly instead.
        app.screen.findNavController().navigate(Uri.parse("weiq://app.media/picker?maxCount=1&numbered=false&gifOption=true&gifEnable=true"))
        idle(500)
        val picker = app.screen as ImageSelectFragment
        // Captures the two adapter objects before the lifecycle round trip.
        val lists = picker.binding.run { bucketItemStageRv.adapter!! to optionItemStageRv.adapter!! }
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            // Capping the picker at STARTED and then RESUMED pauses it and resumes it again.
            picker.parentFragmentManager.beginTransaction().setMaxLifecycle(picker, state).commitNow()
            idle(500)
        }
        // RecyclerView adapters do not override equals. The pair matches only if the same adapter
        // objects are still attached after resuming.
        assertEquals(lists, picker.binding.run { bucketItemStageRv.adapter!! to optionItemStageRv.adapter!! })
    }

    @Test
    fun bucketsFilterTheGrid() {
        image("d1.jpg", "DCIM", added = 4)
        image("d2.gif", "DCIM", "image/gif", added = 3)
        image("p1.jpg", "Pictures", added = 2)
        image("p2.jpg", "Pictures", added = 1)
        val app = launchApp()
        val picker = app.openPicker("maxCount=9&numbered=true&gifOption=false&gifEnable=false", 3)
        val list = picker.binding.bucketItemStageRv
        // Bucket rows come from a RecordViewHolder whose binding is cast to the bucket item
        // binding.
        fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as RecordViewHolder<*>).binding as MedPickerListItemBucketBinding
        // Reads names from the grid adapter's snapshot. A null entry fails the test through the
        // !!.
        fun grid() = (picker.binding.optionItemStageRv.adapter as BucketOptionAdapter).snapshot().map { it!!.data.name }
        // "all" first, then the folders by their newest image; GIFs left out of the counts
        assertEquals(listOf("所有图片 3", "DCIM 1", "Pictures 2"), (0..2).map { "${row(it).bucketName.text} ${row(it).itemCount.text}" })
        // The header starts on the all-images bucket.
        assertEquals("所有图片", picker.binding.curBucketNameTv.text.toString())
        // DCIM sits at row 1 and Pictures at row 2, because DCIM's newest image (added 4) is
        // newer. DCIM lists only d1.jpg, because gifOption=false leaves out d2.gif. Pictures lists
        // p1 then p2 by date.
        for ((position, names) in listOf(2 to listOf("p1.jpg", "p2.jpg"), 1 to listOf("d1.jpg"))) {
            // Lets more than 300 ms of wall-clock time pass before each header tap, including the
            // round that follows a selection.
            Thread.sleep(310)
            picker.binding.curBucketNameTv.performClick(); idle(400)
            // With the list open the test expects translationY to equal the list's height. After a
            // row is picked it expects 0.
            assertEquals(list.height.toFloat(), list.translationY)
            row(position).root.performClick()
            // Waits for both the header text and the filtered grid to match the picked row.
            waitUntil { picker.binding.curBucketNameTv.text == row(position).bucketName.text && grid() == names }
            idle(400)
            assertEquals(0f, list.translationY)
            // Only the picked row shows its check: row 2 in the first round, row 1 in the second.
            // Row 0, all images, never shows it.
            assertEquals(listOf(false, position == 1, position == 2), (0..2).map { row(it).checkedMark.visibility == View.VISIBLE })
        }
    }

    @Test
    fun refusedStoragePermissionLeavesThePicker() {
        val permission = Manifest.permission.READ_MEDIA_IMAGES
        // Revoked before launch, so the picker has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission)
        val app = launchApp()
        // asked, and denied
        app.screen.findNavController().navigate(Uri.parse("weiq://app.media/picker?maxCount=1&numbered=false&gifOption=true&gifEnable=true"))
        idle(500)
        // The shadow keeps the last request, so the test can answer it by hand.
        val request = shadowOf(app).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // Answers the request directly with a denial, as the system dialog would.
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(500)
        assertTrue(app.screen is MainFragment)
        // denied before: the reason first, and "不用了" leaves
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        app.screen.findNavController().navigate(Uri.parse("weiq://app.media/picker?maxCount=1&numbered=false&gifOption=true&gifEnable=true"))
        idle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500)
        assertTrue(app.screen is MainFragment)
    }
}
