package com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates;

/**
 * Style options for TemplateView; the default build keeps the template's own look.
 */
public class NativeTemplateStyle {

    public static class Builder {
        /**
         * Carries no options; TemplateView.setStyles takes its colors as separate arguments.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
