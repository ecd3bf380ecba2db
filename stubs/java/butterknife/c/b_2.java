// Stand-in for butterknife's shrunk click listener (butterknife.internal.DebouncingOnClickListener
// under a shrunk name): the served listener's doClick hands on to a(View).
package butterknife.c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {

    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
