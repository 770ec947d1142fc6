/*
 * Maps a symbol level to a color resource id for journal or notepad symbols, and holds a default
 * symbol color. Levels 1 to 6 each have their own resource. Every other level, such as 0, 7 or a
 * negative one, maps to the symbol0 resource. Callers receive resource ids, not resolved colors.
 */
package app.ui.widget

import com.torrerix.and.wq.com.base.R

object SymbolColors{
    @JvmField
    val defaultSymbolColor = R.color.m_world_symbol
    @JvmStatic
    fun journalSymbolColor(level:Int):Int{
        return when(level){
            1 -> R.color.journal_symbol1
            2 -> R.color.journal_symbol2
            3 -> R.color.journal_symbol3
            4 -> R.color.journal_symbol4
            5 -> R.color.journal_symbol5
            6 -> R.color.journal_symbol6
            else ->{
                R.color.journal_symbol0
            }
        }
    }

    @JvmStatic
    fun notepadSymbolColor(level:Int):Int{
        return when(level){
            1 -> R.color.notepad_symbol1
            2 -> R.color.notepad_symbol2
            3 -> R.color.notepad_symbol3
            4 -> R.color.notepad_symbol4
            5 -> R.color.notepad_symbol5
            6 -> R.color.notepad_symbol6
            else ->{
                R.color.notepad_symbol0
            }
        }
    }
}
