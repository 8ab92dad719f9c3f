set -e
npm ci
rm -rf android target
npx cap add android
p=cn.bradarel.tryon a=android/app/src/main c=node_modules/@capacitor/android/capacitor/src/main l=target/lib
d="androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.core:core-splashscreen:1.0.1:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:android-all:14-robolectric-10818077:jar org.robolectric:robolectric:4.18.1:jar junit:junit:4.13.2:jar"
mkdir target
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' ${d//:/ })</dependencies></project>" >target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for f in $l/*.aar; do
  unzip -qd ${f%.*} $f
  cp ${f%.*}/classes.jar ${f%.*}.jar
done
sed -i 's/<id /<item type="id" /' $l/*/res/values/values.xml
sed -i "s/<manifest/& package=\"$p\"/;s/\${applicationId}/$p/" $a/AndroidManifest.xml
awk -F'[ =;]+' 'BEGIN{print"<resources>"}/class/{t=$6}/0x/{n=$5;if(t=="style")gsub("_",".",n);print"<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"}END{print"</resources>"}' src/main/java/${p//.//}/R.java >$a/res/values/public.xml
aapt package -m --auto-add-overlay -M $a/AndroidManifest.xml -S $a/res -S $c/res $(printf " -S %s" $l/*/res) -A $a/assets -A $c/assets -I $l/android-all-*.jar -F target/app.apk -J target --extra-packages $(grep -ho 'package="[^"]*' $l/*/AndroidManifest.xml | cut -c10- | paste -sd:) --custom-package com.getcapacitor.android
javac -d target/classes -cp "$l/*" $(find src $c/java target -name '*.java')
java -cp "target/classes:src/test/resources:$l/*" org.junit.runner.JUnitCore $p.MainActivityTest
