/*
 * Masks password text by wrapping it in a char sequence whose length follows the real text while
 * every charAt call returns the bullet U+2022. A new wrapper reading the live source is made on
 * each call.
 */
package in.ac.ellerix.iris.iris;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordDotsTransformationMethod extends PasswordTransformationMethod{

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DotsCharSequence(source);
    }

    private class DotsCharSequence implements CharSequence {
        private CharSequence text;

        public DotsCharSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // subSequence returns the real characters; only charAt returns the dot.
            return text.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            return 0x2022; // dot
        }
    }
}
