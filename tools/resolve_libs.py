#!/usr/bin/env python3
"""Resolve the app's library closure and write the <dependencies> of libs/pom.xml.

Reads POMs and Gradle .module files from the Maven registry. Highest version wins, except that
the roots below are pinned; androidx groups are aligned to one version where it is served; a
version that is not served is replaced by the next served one. Kotlin multiplatform roots are
followed to their Android (or JVM) artifact. Run: python3 tools/resolve_libs.py
"""
import concurrent.futures, json, os, re, sys, time, urllib.request
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2/'
POM = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'libs', 'pom.xml')

ROOTS = """
androidx.activity:activity:1.9.3 androidx.activity:activity-ktx:1.9.3 androidx.activity:activity-compose:1.9.3
androidx.appcompat:appcompat:1.7.0 androidx.browser:browser:1.8.0 androidx.cardview:cardview:1.0.0
androidx.compose.runtime:runtime:1.12.1 androidx.compose.runtime:runtime-livedata:1.12.1
androidx.compose.ui:ui:1.12.1 androidx.compose.ui:ui-tooling-preview:1.12.1
androidx.compose.foundation:foundation:1.12.1 androidx.compose.animation:animation:1.12.1
androidx.compose.material:material:1.12.1 androidx.compose.material:material-ripple:1.12.1
androidx.compose.material:material-icons-extended:1.7.8 androidx.compose.material3:material3:1.5.0
androidx.compose.ui:ui-test-junit4:1.12.1 androidx.compose.ui:ui-test-manifest:1.12.1
androidx.constraintlayout:constraintlayout:2.2.1 androidx.constraintlayout:constraintlayout-compose:1.1.1
androidx.core:core:1.16.0 androidx.core:core-ktx:1.16.0 androidx.core:core-splashscreen:1.0.1
androidx.databinding:databinding-runtime:9.0.0 androidx.databinding:databinding-adapters:9.0.0
androidx.databinding:viewbinding:9.0.0 androidx.databinding:databinding-common:9.0.0
androidx.fragment:fragment:1.8.5 androidx.fragment:fragment-ktx:1.8.5
androidx.lifecycle:lifecycle-runtime-ktx:2.10.0 androidx.lifecycle:lifecycle-livedata-ktx:2.10.0
androidx.lifecycle:lifecycle-viewmodel-ktx:2.10.0 androidx.lifecycle:lifecycle-viewmodel-savedstate:2.10.0
androidx.lifecycle:lifecycle-viewmodel-compose:2.10.0 androidx.lifecycle:lifecycle-runtime-compose:2.10.0
androidx.lifecycle:lifecycle-common-java8:2.10.0 androidx.lifecycle:lifecycle-extensions:2.2.0
androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 androidx.loader:loader:1.1.0
androidx.media3:media3-common:1.5.1 androidx.media3:media3-exoplayer:1.5.1 androidx.media3:media3-ui:1.5.1
androidx.navigation:navigation-common:2.8.5 androidx.navigation:navigation-runtime:2.8.5
androidx.navigation:navigation-fragment:2.8.5 androidx.navigation:navigation-compose:2.8.5
androidx.navigation:navigation-ui:2.7.5
androidx.recyclerview:recyclerview:1.3.2 androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.transition:transition:1.5.0 androidx.viewpager:viewpager:1.0.0
androidx.test:core:1.6.1 androidx.test:monitor:1.8.0 androidx.test.ext:junit:1.2.1
org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.9.0 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.9.0
com.google.android.material:material:1.12.0
com.google.accompanist:accompanist-pager:0.30.1 com.google.accompanist:accompanist-pager-indicators:0.30.1
com.google.accompanist:accompanist-flowlayout:0.30.1 com.google.accompanist:accompanist-themeadapter-material:0.30.1
dev.chrisbanes.snapper:snapper:0.3.0
io.coil-kt:coil-compose:2.7.0 io.coil-kt:coil-svg:2.7.0
io.coil-kt.coil3:coil-compose:3.0.4 io.coil-kt.coil3:coil-gif:3.0.4
com.airbnb.android:lottie:6.6.7 com.airbnb.android:lottie-compose:6.6.7
com.valentinilk.shimmer:compose-shimmer-android:1.3.1
com.google.firebase:firebase-analytics:22.1.0 com.google.firebase:firebase-crashlytics:19.3.0
com.google.firebase:firebase-messaging:24.0.1 com.google.firebase:firebase-config:21.5.0
com.google.android.gms:play-services-base:18.5.0 com.google.android.gms:play-services-tasks:18.2.0
com.google.android.gms:play-services-location:21.3.0 com.google.android.gms:play-services-auth:20.7.0
com.google.android.gms:play-services-auth-api-phone:18.0.2 com.google.android.gms:play-services-ads-identifier:18.0.1
com.google.android.gms:play-services-appset:16.1.0 com.google.android.gms:play-services-maps:19.0.0
com.google.android.gms:play-services-appinvite:18.0.0 com.google.android.libraries.places:places:6.1.0
com.google.android.play:core:1.9.0 com.android.installreferrer:installreferrer:2.2
com.appsflyer:af-android-sdk:6.13.0
com.facebook.android:facebook-core:16.0.0 com.facebook.android:facebook-login:16.0.0
com.facebook.react:react-android:0.71.15
com.clevertap.android:clevertap-android-sdk:7.1.2 io.branch.sdk.android:library:5.2.0
com.segment.analytics.android:analytics:4.11.3 com.razorpay:checkout:1.6.19
com.github.bumptech.glide:glide:4.16.0
io.reactivex.rxjava2:rxjava:2.2.21 io.reactivex.rxjava2:rxandroid:2.1.1
com.jakewharton.rxbinding2:rxbinding:2.2.0 com.jakewharton.rxrelay2:rxrelay:2.1.1
com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.retrofit2:adapter-rxjava2:2.11.0
com.squareup.okhttp3:okhttp:4.12.0 com.squareup.okhttp3:logging-interceptor:4.12.0
com.google.code.gson:gson:2.11.0 org.greenrobot:eventbus:3.3.1 com.jakewharton:butterknife:10.2.3
com.google.dagger:dagger:2.51.1 com.jakewharton.timber:timber:5.0.1
com.afollestad.material-dialogs:core:0.9.6.0 com.mobsandgeeks:android-saripaar:2.0.3
com.airbnb:deeplinkdispatch:4.1.0
io.github.elye:loaderviewlibrary:3.0.0 ru.tinkoff.scrollingpagerindicator:scrollingpagerindicator:1.2.1
com.alimuzaffar.lib:pinentryedittext:2.0.6 com.robinhood.ticker:ticker:2.0.4
com.github.castorflex.smoothprogressbar:library:1.1.0
com.nytimes.android:store3:3.1.1 com.nytimes.android:cache3:3.1.1
com.nytimes.android:filesystem3:3.0.0-beta com.nytimes.android:middleware3:3.0.0-beta
commons-validator:commons-validator:1.7 joda-time:joda-time:2.12.7 org.apache.httpcomponents:httpcore:4.4.16
com.android.support:support-annotations:28.0.0 com.android.support:appcompat-v7:28.0.0
com.android.support:design:28.0.0 com.android.support:cardview-v7:28.0.0
com.android.support:recyclerview-v7:28.0.0 android.arch.lifecycle:extensions:1.1.1
""".split()

# Left out: the Kotlin stdlib (pinned by the parent pom) and what the Android framework jar provides.
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib', 'org.jetbrains.kotlin:kotlin-stdlib-jdk7',
        'org.jetbrains.kotlin:kotlin-stdlib-jdk8', 'org.jetbrains.kotlin:kotlin-stdlib-common',
        'org.json:json', 'com.google.android:android', 'xmlpull:xmlpull', 'xpp3:xpp3'}


def get(path, tries=4):
    try:
        with urllib.request.urlopen(REPO + path, timeout=60) as r:
            return r.read()
    except urllib.error.HTTPError as e:
        if e.code == 404:
            return None
        if tries <= 1:
            raise
    except OSError:
        if tries <= 1:
            raise
    time.sleep(2)
    return get(path, tries - 1)


def gpath(g, a):
    return g.replace('.', '/') + '/' + a + '/'


def vkey(v):
    m = re.match(r'[0-9.]*', v)
    nums = [int(x) for x in m.group(0).split('.') if x]
    q = v[m.end():].lstrip('-.').lower()
    stable = q in ('', 'final', 'release', 'ga', 'android', 'jre')
    return nums + [0] * (6 - len(nums)), stable, q


_versions = {}
def served(g, a):
    if (g, a) not in _versions:
        x = get(gpath(g, a) + 'maven-metadata.xml')
        _versions[g, a] = re.findall(r'<version>([^<]+)</version>', x.decode()) if x else []
    return _versions[g, a]


def pick(g, a, v):
    """v if served, else the next served version above it (else the highest below)."""
    vs = served(g, a)
    if not vs or v in vs:
        return v if vs else None
    up = sorted((x for x in vs if vkey(x) > vkey(v)), key=vkey)
    return up[0] if up else max(vs, key=vkey)


def strip(e):
    for x in e.iter():
        x.tag = x.tag.split('}')[-1]
    return e


_poms = {}
def pom(g, a, v):
    """Effective (g, a, v, packaging, props, managed, deps) of a POM, parents merged."""
    if (g, a, v) in _poms:
        return _poms[g, a, v]
    x = get(gpath(g, a) + v + '/' + a + '-' + v + '.pom')
    if x is None:
        return None
    e = strip(ET.fromstring(x))
    props, managed = {}, {}
    par = e.find('parent')
    if par is not None:
        pp = pom(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version'))
        if pp:
            props.update(pp[4]); managed.update(pp[5])
    props.update({p.tag: (p.text or '').strip() for p in e.findall('properties/*')})
    g = e.findtext('groupId') or par.findtext('groupId')
    v = e.findtext('version') or par.findtext('version')
    props.update({'project.groupId': g, 'project.version': v, 'pom.version': v, 'version': v,
                  'project.artifactId': a})

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s.strip()
    for d in e.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = sub(d.findtext('groupId')), sub(d.findtext('artifactId')), sub(d.findtext('version'))
        if d.findtext('scope') == 'import':
            bom = pom(dg, da, dv)
            if bom:
                managed.update({k: w for k, w in bom[5].items() if k not in managed})
        else:
            managed[dg, da] = dv
    deps = []
    for d in e.findall('dependencies/dependency'):
        scope = sub(d.findtext('scope')) or 'compile'
        if scope not in ('compile', 'runtime') or sub(d.findtext('optional')) == 'true':
            continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version')) or managed.get((dg, da), '')
        dv = re.sub(r'[\[\]()]', '', dv).split(',')[0].strip()
        if dv:
            deps.append((dg, da, dv))
        else:
            print('warn: no version for', dg, da, 'in', g, a, v, file=sys.stderr)
    r = (g, a, v, e.findtext('packaging') or 'jar', props, managed, deps)
    _poms[g, a, v] = r
    return r


def info(g, a, v):
    """('redirect', (g, a, v)) for a root that points at another module, ('pom', deps) for one with no
    file of its own, else ('aar'|'jar', deps, classifier)."""
    m = get(gpath(g, a) + v + '/' + a + '-' + v + '.module')
    if m:  # Gradle metadata: take the Android (else JVM) runtime variant, release first
        runtime = [x for x in json.loads(m).get('variants', [])
                   if x.get('attributes', {}).get('org.gradle.usage') == 'java-runtime'
                   and x.get('attributes', {}).get('org.gradle.category') != 'documentation']
        plat = lambda x: x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
        runtime = ([x for x in runtime if plat(x) == 'androidJvm'] or [x for x in runtime if plat(x) == 'jvm']
                   or [x for x in runtime if plat(x) is None])
        if runtime:
            var = sorted(runtime, key=lambda x: 'release' not in x['name'].lower())[0]
            at = var.get('available-at')
            if at:
                return 'redirect', (at['group'], at['module'], at['version'])
            deps = [(d['group'], d['module'], d['version'].get('strictly') or d['version'].get('requires'))
                    for d in var.get('dependencies', []) if d.get('version')
                    and 'platform' not in d.get('attributes', {}).get('org.gradle.category', '')]
            deps = [d for d in deps if d[2]]
            files = [f['name'] for f in var.get('files', []) if f['name'].endswith(('.aar', '.jar'))]
            if not files:
                return 'pom', deps
            f = files[0]
            return f[-3:], deps, f[len(a + '-' + v):-4].lstrip('-')
    p = pom(g, a, v)
    if p is None:
        return None
    if p[3] == 'pom':
        return 'pom', p[6]
    aar = p[3] == 'aar' or get(gpath(g, a) + v + '/' + a + '-' + v + '.aar') is not None
    return ('aar' if aar else 'jar'), p[6], ''


def main():
    pins = {}
    for r in ROOTS:
        g, a, v = r.split(':')
        pins[g, a] = v
    want, kind, missing, rounds = {}, {}, [], 0
    todo = [tuple(r.split(':')) for r in ROOTS]
    pool = concurrent.futures.ThreadPoolExecutor(8)
    while True:
        while todo:
            batch = []
            for g, a, v in todo:
                if g + ':' + a in SKIP:
                    continue
                v = pins.get((g, a)) or pick(g, a, v)
                if v is None:
                    missing.append('%s:%s' % (g, a)); continue
                if (g, a) in want and (vkey(want[g, a]) >= vkey(v) or (g, a) in pins):
                    continue
                want[g, a] = v
                batch.append((g, a, v))
            todo = []
            batch = list(dict.fromkeys(batch))
            for (g, a, v), r in zip(batch, pool.map(lambda t: info(*t), batch)):
                if want.get((g, a)) != v:
                    continue
                if r is None:
                    missing.append('%s:%s:%s' % (g, a, v)); del want[g, a]; continue
                if r[0] == 'redirect':
                    kind[g, a] = 'redirect'; todo.append(r[1])
                else:
                    kind[g, a] = r[0:1] + r[2:]; todo.extend(r[1])
        # androidx alignment: one version per group where served (pinned roots keep theirs)
        groups = {}
        for (g, a), v in want.items():
            if g.startswith('androidx.') and not g.startswith('androidx.test'):
                groups.setdefault(g, []).append((a, v))
        for g, items in groups.items():
            pv = [pins[g, a] for a, _ in items if (g, a) in pins]
            target = max(pv or [v for _, v in items], key=vkey)
            for a, v in items:
                if (g, a) not in pins and v != target and target in served(g, a):
                    del want[g, a]; todo.append((g, a, target))
        rounds += 1
        if not todo or rounds > 20:
            break
    deps = sorted((g, a, v) + kind[g, a] for (g, a), v in want.items()
                  if kind.get((g, a), ('',))[0] in ('aar', 'jar'))
    out = []
    for g, a, v, k, c in deps:
        out.append('    <dependency>\n      <groupId>%s</groupId>\n      <artifactId>%s</artifactId>\n'
                   '      <version>%s</version>\n' % (g, a, v)
                   + ('      <classifier>%s</classifier>\n' % c if c else '')
                   + ('      <type>aar</type>\n      <optional>true</optional>\n' if k == 'aar' else '')
                   + '      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                     '</exclusion></exclusions>\n    </dependency>\n')
    text = open(POM).read()
    a, b = text.index('<!-- resolve_libs:begin -->'), text.index('<!-- resolve_libs:end -->')
    text = text[:a] + '<!-- resolve_libs:begin -->\n' + ''.join(out) + '    ' + text[b:]
    open(POM, 'w').write(text)
    print('%d artifacts (%d aar, %d jar) written to %s' % (len(deps), sum(d[3] == 'aar' for d in deps),
          sum(d[3] == 'jar' for d in deps), os.path.normpath(POM)))
    if missing:
        print('not served:', ' '.join(sorted(set(missing))))


if __name__ == '__main__':
    main()
