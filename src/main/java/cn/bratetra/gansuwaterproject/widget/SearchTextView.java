/*
 * Shows a text with each non-overlapping occurrence of a keyword colored in the app's primary
 * color. setSpecifiedTextsColor first scans left to right and collects the start offsets of every
 * match. It then adds one ForegroundColorSpan per offset to a SpannableStringBuilder and sets that
 * as the text.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SearchTextView extends TextView {



    public SearchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String allText,String specifiedText) {
        List<Integer> mlist=new ArrayList<>();
        int spcifiedTextLenght=specifiedText.length();
        if (spcifiedTextLenght==0){
            // 空关键字无需着色
            setText(allText);
            return;
        }
        // Searching "aaa" for "aa" finds index 0 and moves offset to 2; the remaining "a" has no
        // match, so matches never overlap and only 0..2 is colored.
        String remainText=allText;
        int offset=0;
        int index;
        //根据关键字多次搜索，记录每次出现在全文中的位置
        do {
            index=remainText.indexOf(specifiedText);
            if (index!=-1){
                // indexOf searched only the remaining suffix, so adding offset turns the result
                // into a position in allText.
                index+=offset;
                mlist.add(index);
                offset=index+spcifiedTextLenght;
                remainText=allText.substring(offset);
            }
        } while (index!=-1);

        SpannableStringBuilder spannableString=new SpannableStringBuilder(allText);
        //遍历关键字出现的位置
        for (Integer integer : mlist) {
            //设置不同字体的颜色
            ForegroundColorSpan foregroundColorSpan =new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from taking
            // on the color.
            spannableString.setSpan(foregroundColorSpan, integer, integer + spcifiedTextLenght, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //最后才设置上去
        setText(spannableString);
    }
}
