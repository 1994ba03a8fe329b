package app.base;

import com.mi.research.SearchApplication;

/**
 * 注入组件
 */
public interface ApplicationComponent
{

    /**
     * 注入下面的类。
     *
     * @param injectedApplication           被注入的应用程序对象。
     */
    public void injectApplication(SearchApplication injectedApplication);

}
