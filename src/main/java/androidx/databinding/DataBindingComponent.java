package androidx.databinding;

public interface DataBindingComponent {
    net.sytador.qpost.view.CommonBindingComponent getCommonBindingComponent();
    net.sytador.qpost.view.adapter.BaseBindAdapter getBaseBindAdapter();
}
